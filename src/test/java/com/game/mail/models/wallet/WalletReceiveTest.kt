/*
 * Imports a wallet, opens the wallet screen again and taps the receive entry of its more sheet.
 * Both tests then work on that receive page. One decodes the page's bitmap with ScanUtil and reads
 * the address back. The other copies the address, then saves an image through the share sheet into
 * a gallery stream registered beforehand. receivePage does the shared setup, and every read waits
 * on the kit's settle or await so that posted work has run.
 */
package com.game.mail.models.wallet

import android.content.ClipboardManager
import android.content.ContentUris
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import app.mail.core.AppState
import com.game.mail.R
import com.huawei.hms.hmsscankit.ScanUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/**
 * The more sheet's receive page shows the wallet's address and a QR code that reads back as that address; the
 * address is copied, and the card with the QR code saved from the page's save and share sheet.
 */
@RunWith(RobolectricTestRunner::class)
class WalletReceiveTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own kit with emptied
     * tables, and stop closes it again.
     */
    private val kit = WalletTestKit()

    @After
    fun stop() = kit.close()

    /** The wallet's address, and the receive page the more sheet opens. */
    private fun receivePage(): Pair<String, WalletCollectionFragment> {
        // The first activity only serves the import; a second one is opened so its start reads the
        // wallet already made current.
        val address = kit.importWallet(kit.open()).walletEntity.address
        val home = kit.open()
        home.showMoreDialog()
        kit.settle()
        // the sheet's four entries show their words, each one tappable
        assertEquals("", start.unusable(ShadowDialog.getLatestDialog().window!!.decorView).joinToString("\n"))
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.fl_receive)!!.performClick()
        kit.settle()
        // The cast throws if the tap did not add a fragment under this tag.
        return address to home.supportFragmentManager.findFragmentByTag("WalletCollectionFragment") as WalletCollectionFragment
    }

    @Test
    fun receivePageShowsTheAddressAsAQrCode() {
        val (address, page) = receivePage()
        val home = page.requireActivity()
        // The as? cast makes the lambda return null until a bitmap drawable is set, so await keeps
        // polling.
        val qr = kit.await("the QR code") { (page.binding.b.drawable as? BitmapDrawable)?.bitmap }
        // single() fails when ScanUtil reads no code or more than one.
        assertEquals(address, ScanUtil.decodeWithBitmap(home, qr, null).single().originalValue)
        assertEquals(address, page.binding.i.text.toString())
    }

    @Test
    fun addressIsCopiedAndTheQrCardSavedFromTheSheet() {
        val (address, page) = receivePage()
        page.binding.tvCopy.performClick()
        val clipboard = page.requireContext().getSystemService(ClipboardManager::class.java)!!
        assertEquals(address, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // the gallery's file of the first picture saved
        val saved = ByteArrayOutputStream()
        // Registered before the tap because the save writes its bytes during it; bytes written
        // anywhere else would leave this buffer empty and the decode below would fail.
        shadowOf(page.requireContext().contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        page.binding.tvSaveImage.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialog_speak_share_btn)!!.performClick()
        // takeIf turns any other toast text into null, so the wait ends only on the success
        // message.
        kit.await("the saved card") { ShadowToast.getTextOfLatestToast()?.takeIf { it == AppState.language.saveSuccessTipStr } }
        assertEquals(page.binding.o.width, BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()).width)
    }
}
