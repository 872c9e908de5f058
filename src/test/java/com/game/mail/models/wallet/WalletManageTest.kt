package com.game.mail.models.wallet

import android.widget.EditText
import com.game.mail.R
import com.game.mail.models.wallet.home.WalletHomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J62: the wallet card opens the wallet's detail page, where tapping the name renames the wallet. */
@RunWith(RobolectricTestRunner::class)
class WalletManageTest {

    private val kit = WalletTestKit()

    @After
    fun stop() = kit.close()

    @Test
    fun renameFromTheDetailPageStoresTheNewName() {
        val id = kit.importWallet(kit.open()).walletEntity.walletId
        val home = kit.open()
        val fragments = home.supportFragmentManager
        val homePage = fragments.findFragmentByTag("WalletHomeFragment") as WalletHomeFragment
        kit.await("the wallet card") { homePage.binding.vpWallet.findViewById<android.view.View>(R.id.container) }.performClick()
        kit.settle()

        val detail = fragments.findFragmentByTag("WalletDetailFragment") as WalletDetailFragment
        detail.binding.tvWalletName.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit)!!.setText("Travel")
        dialog.findViewById<android.view.View>(R.id.tv_certain)!!.performClick()

        kit.await("the new name") { kit.wallets().single { it.walletEntity.walletId == id }.walletEntity.name.takeIf { it == "Travel" } }
        kit.settle()
        assertEquals("Travel", detail.binding.tvWalletName.text.toString())
        assertEquals(false, dialog.isShowing)
    }
}
