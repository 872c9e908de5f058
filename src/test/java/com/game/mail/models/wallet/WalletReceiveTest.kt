package com.game.mail.models.wallet

import android.content.ClipboardManager
import android.graphics.drawable.BitmapDrawable
import com.game.mail.R
import com.huawei.hms.hmsscankit.ScanUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J60: the more sheet's receive page shows the wallet's address and a QR code that reads back as that address; the address copies. */
@RunWith(RobolectricTestRunner::class)
class WalletReceiveTest {

    private val kit = WalletTestKit()

    @After
    fun stop() = kit.close()

    @Test
    fun receivePageShowsTheAddressAsAQrCode() {
        val address = kit.importWallet(kit.open()).walletEntity.address
        val home = kit.open()
        home.showMoreDialog()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.fl_receive)!!.performClick()
        kit.settle()

        val page = home.supportFragmentManager.findFragmentByTag("WalletCollectionFragment") as WalletCollectionFragment
        val qr = kit.await("the QR code") { (page.binding.b.drawable as? BitmapDrawable)?.bitmap }
        assertEquals(address, ScanUtil.decodeWithBitmap(home, qr, null).single().originalValue)
        assertEquals(address, page.binding.i.text.toString())
        // a tap on the address copies it
        page.binding.address.performClick()
        assertEquals(address, home.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
    }
}
