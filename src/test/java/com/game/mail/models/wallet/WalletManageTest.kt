/*
 * Exercises the wallet detail page reached by tapping the home card: renaming, resetting the
 * password with the mnemonic, changing it with the old password, exporting the keystore and
 * private key, and deleting the last wallet. Most tests import a wallet through the kit and then
 * open the activity again, so it starts on that wallet's home page. detailPage then walks to the
 * detail fragment. Password-guarded actions confirm through a dialog with etPassword and certain.
 * Outcomes are checked in the stored entities, the keystore file, the clipboard or the fragment
 * stack.
 */
package com.game.mail.models.wallet

import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText
import com.game.mail.R
import com.game.mail.models.wallet.export.KeystoreExportFragment
import com.game.mail.models.account.setting.loadTexts
import com.game.mail.models.wallet.home.WalletHomeFragment
import com.game.mail.utils.PreferenceStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.web3j.crypto.WalletUtils
import java.io.File

/**
 * The wallet card opens the wallet's detail page: renaming there, a new password given with the mnemonic or
 * with the old one, and deleting the last wallet.
 */
@RunWith(RobolectricTestRunner::class)
class WalletManageTest {

    private val kit = WalletTestKit()

    @After
    fun stop() = kit.close()

    /** The home page of the current wallet, its card tapped: the detail page. */
    private fun detailPage(home: WalletActivity): WalletDetailFragment {
        val homePage = home.supportFragmentManager.findFragmentByTag("WalletHomeFragment") as WalletHomeFragment
        // The card view inside vpWallet exists only once the pager has bound it, so it is awaited
        // before the click.
        kit.await("the wallet card") { homePage.binding.vpWallet.findViewById<android.view.View>(R.id.container) }.performClick()
        kit.settle()
        return home.supportFragmentManager.findFragmentByTag("WalletDetailFragment") as WalletDetailFragment
    }

    @Test
    fun renameFromTheDetailPageStoresTheNewName() {
        // Importing uses one activity, and the second open starts from the home page of the
        // imported wallet.
        val id = kit.importWallet(kit.open()).walletEntity.walletId
        val detail = detailPage(kit.open())
        detail.binding.tvWalletName.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit)!!.setText("Travel")
        dialog.findViewById<android.view.View>(R.id.tv_certain)!!.performClick()

        // The wait watches the stored name, and settle then lets the page refresh its label.
        kit.await("the new name") { kit.wallets().single { it.walletEntity.walletId == id }.walletEntity.name.takeIf { it == "Travel" } }
        kit.settle()
        assertEquals("Travel", detail.binding.tvWalletName.text.toString())
        // Confirming the new name also closes the dialog.
        assertEquals(false, dialog.isShowing)
    }

    @Test
    fun resetByMnemonicPutsTheKeystoreUnderTheNewPassword() {
        val first = kit.open()
        kit.awaitChains()
        val vm = first.walletViewModel
        val mnemonic = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        // The wallet is built from a known mnemonic, so the reset page can be given the same
        // words.
        val id = runBlocking { vm.insertWalletEntity(vm.walletUtil.createFromMnemonic(0, "Main", WalletTestKit.PASSWORD, mnemonic)) }
        PreferenceStore.put("CURRENT_WALLET_ADDRESS", id, true)
        val home = kit.open()
        detailPage(home).binding.tvResetPassword.performClick()
        kit.settle()

        val reset = home.supportFragmentManager.findFragmentByTag("WalletResetPasswordFragment") as WalletResetPasswordFragment
        reset.binding.etMnemonic.setText(mnemonic)
        // b and etConfirmPassword take the same new password, and d submits it.
        reset.binding.b.setText("another-pass9")
        reset.binding.etConfirmPassword.setText("another-pass9")
        reset.binding.d.performClick()

        // dPassword changes first, and the keystore at keystorePath must then open with the new
        // password and give the same address.
        val wallet = kit.await("the new password") { kit.wallets().single().walletEntity.takeIf { it.dPassword == "another-pass9" } }
        assertEquals(wallet.address, WalletUtils.loadCredentials("another-pass9", wallet.keystorePath).address)
        // The reset page is removed from the fragment manager once the reset is done.
        kit.await("the reset page to close") { true.takeIf { home.supportFragmentManager.findFragmentByTag("WalletResetPasswordFragment") == null } }
    }

    @Test
    fun keystoreExportCopiesTheKeystoreItShows() {
        val wallet = kit.importWallet(kit.open()).walletEntity
        val home = kit.open()
        detailPage(home).binding.tvExportKeystore.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etPassword)!!.setText(WalletTestKit.PASSWORD)
        dialog.findViewById<android.view.View>(R.id.certain)!!.performClick()
        kit.settle()

        (home.supportFragmentManager.findFragmentByTag("KeystoreExportFragment") as KeystoreExportFragment).binding.tvCopy.performClick()
        // The clipboard's first item must equal the keystore file's text exactly.
        val copied = (home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text
        assertEquals(File(wallet.keystorePath).readText(), copied.toString())
    }

    @Test
    fun changePasswordFromTheDetailPagePutsTheKeystoreUnderTheNewPassword() {
        // loadTexts loads the UI strings, so the row's label reads "Change password".
        loadTexts()
        kit.importWallet(kit.open())
        val home = kit.open()
        val detail = detailPage(home)
        assertEquals("Change password", detail.binding.tvChangePassword.text.toString())
        detail.binding.tvChangePassword.performClick()
        kit.settle()

        val change = home.supportFragmentManager.findFragmentByTag("ChangePasswordFragment") as ChangePasswordFragment
        // a takes the old password, while the new one goes into etPassword and c.
        change.binding.a.text = WalletTestKit.PASSWORD
        change.binding.etPassword.setText("another-pass9")
        change.binding.c.text = "another-pass9"
        change.binding.tvConfirm.performClick()

        val wallet = kit.await("the new password") { kit.wallets().single().walletEntity.takeIf { it.dPassword == "another-pass9" } }
        assertEquals(wallet.address, WalletUtils.loadCredentials("another-pass9", wallet.keystorePath).address)
    }

    @Test
    fun deletingTheLastWalletLeavesTheEntrancePage() {
        kit.importWallet(kit.open())
        val home = kit.open()
        // The keystore path is captured before deletion, so the file's removal can be checked
        // afterwards.
        val keystore = File(kit.wallets().single().walletEntity.keystorePath)
        detailPage(home).binding.tvDeleteWallet.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etPassword)!!.setText(WalletTestKit.PASSWORD)
        dialog.findViewById<android.view.View>(R.id.certain)!!.performClick()

        val entrance = kit.await("the entrance page") { home.supportFragmentManager.findFragmentByTag("WalletEntranceFragment")?.takeIf { it.isResumed } }
        // The entrance page is placed in fragment_container once the last wallet is gone.
        assertEquals(R.id.fragment_container, entrance.id)
        // No wallets remain, and the detail page is no longer in the fragment manager.
        assertEquals(emptyList<Any>(), kit.wallets())
        assertNull(home.supportFragmentManager.findFragmentByTag("WalletDetailFragment"))
        assertFalse(keystore.exists())
    }

    /** The detail page's private-key row, the wallet's password given, shows the wallet's private key. */
    @Test
    fun privateKeyIsShownAfterThePassword() {
        kit.importWallet(kit.open())
        val home = kit.open()
        detailPage(home).binding.tvExportPrivateKey.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etPassword)!!.setText(WalletTestKit.PASSWORD)
        dialog.findViewById<android.view.View>(R.id.certain)!!.performClick()

        // KeystoreExportFragment also shows the private key, and the wait ends when its content
        // text is not empty.
        val shown = kit.await("the key") { home.supportFragmentManager.fragments.filterIsInstance<KeystoreExportFragment>()
            .singleOrNull()?.binding?.tvContent?.text?.toString()?.takeIf { it.isNotEmpty() } }
        // The 0x prefix is removed from both sides, so the check holds whether or not the page
        // shows it.
        assertEquals(WalletTestKit.KEY.removePrefix("0x"), shown.removePrefix("0x"))
    }
}
