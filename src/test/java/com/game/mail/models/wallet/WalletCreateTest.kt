/*
 * Drives the wallet activity through WalletTestKit: creating a first wallet from the entrance
 * page, importing one from a mnemonic, and backing up and verifying a mnemonic. Pages are
 * fragments found by tag in one fragment manager. Each click is therefore followed by kit.settle
 * or kit.await before the next page is looked up. Results are checked in the stored wallet
 * entities, in the keystore file opened with web3j, and in the current-wallet preference.
 */
package com.game.mail.models.wallet

import com.game.mail.R
import com.game.mail.models.wallet.WalletTestKit.Companion.PASSWORD
import com.game.mail.models.wallet.home.WalletHomeFragment
import com.game.mail.models.wallet.mnemonics.MnemonicsBackupFragment
import com.game.mail.models.wallet.mnemonics.MnemonicsVerifyFragment
import com.game.mail.utils.PreferenceStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.WalletUtils

/** A first wallet from the entrance page: created (name, password, a new mnemonic, its keystore) or imported. */
@RunWith(RobolectricTestRunner::class)
class WalletCreateTest {

    private val kit = WalletTestKit()

    @After
    fun stop() = kit.close()

    @Test
    fun createFromTheEntranceStoresAMnemonicWalletAndShowsHome() {
        val activity = kit.open()
        val fragments = activity.supportFragmentManager
        kit.awaitChains()
        (fragments.findFragmentByTag("WalletEntranceFragment") as WalletEntranceFragment).binding.tvCreate.performClick()
        // settle lets the fragment transaction complete, so the create page can be found by its
        // tag.
        kit.settle()

        val create = fragments.findFragmentByTag("WalletCreateFragment") as WalletCreateFragment
        // a takes the name, while b and c take the same password.
        create.binding.a.setText("Savings")
        create.binding.b.setText(PASSWORD)
        create.binding.c.setText(PASSWORD)
        create.binding.d.performClick()

        // singleOrNull keeps the wait going while no wallet is stored, and it would not accept
        // two.
        val wallet = kit.await("the new wallet") { kit.wallets().singleOrNull() }.walletEntity
        // The home page counts only once it is resumed, not merely added.
        kit.await("the home page") { fragments.findFragmentByTag("WalletHomeFragment")?.takeIf { it.isResumed } }
        assertEquals("Savings", wallet.name)
        // dMnemonic holds a phrase that web3j's validateMnemonic accepts.
        assertEquals(true, MnemonicUtils.validateMnemonic(wallet.dMnemonic))
        // the keystore file opens with the password and holds the wallet's key
        assertEquals(wallet.address, WalletUtils.loadCredentials(PASSWORD, wallet.keystorePath).address)
        // The CURRENT_WALLET_ADDRESS key holds the new wallet's walletId as a long.
        assertEquals(wallet.walletId, PreferenceStore.getLong("CURRENT_WALLET_ADDRESS", -1L))
    }

    @Test
    fun importByMnemonicFromTheEntranceStoresItsBip44Account() {
        val activity = kit.open()
        val fragments = activity.supportFragmentManager
        kit.awaitChains()
        (fragments.findFragmentByTag("WalletEntranceFragment") as WalletEntranceFragment).binding.tvImport.performClick()
        kit.settle()
        (fragments.findFragmentByTag("ImportEntranceFragment") as ImportEntranceFragment).binding.btnMnemonic.performClick()
        kit.settle()

        val import = fragments.findFragmentByTag("WalletImportFragment") as WalletImportFragment
        import.binding.etContent.setText("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about")
        import.binding.etWalletName.setText("Imported")
        import.binding.etPassword.setText(PASSWORD)
        import.binding.confirmPasswordInput.setText(PASSWORD)
        import.binding.btnConfirm.performClick()

        val wallet = kit.await("the imported wallet") { kit.wallets().singleOrNull() }.walletEntity
        // A fixed mnemonic always yields the same address, so the lowercase hex comparison checks
        // the derivation path the import uses.
        assertEquals("0x9858effd232b4033e47d90003d41ec34ecaeda94", wallet.address.lowercase())
        assertEquals("Imported", wallet.name)
        kit.await("the home page") { fragments.findFragmentByTag("WalletHomeFragment")?.takeIf { it.isResumed } }
    }

    @Test
    fun mnemonicBackupIsVerifiedWordByWordAndMarked() {
        val first = kit.open()
        kit.awaitChains()
        val vm = first.walletViewModel
        // The wallet is made through the view model rather than the UI and set as current. The
        // activity is then opened again so it starts on that wallet's home page.
        val id = runBlocking { vm.insertWalletEntity(vm.walletUtil.createRandomWallet(0, "Main", PASSWORD)) }
        PreferenceStore.put("CURRENT_WALLET_ADDRESS", id, true)
        val home = kit.open()
        val fragments = home.supportFragmentManager
        val homePage = fragments.findFragmentByTag("WalletHomeFragment") as WalletHomeFragment
        kit.await("the wallet card") { homePage.binding.vpWallet.findViewById<android.view.View>(R.id.container) }.performClick()
        kit.settle()
        (fragments.findFragmentByTag("WalletDetailFragment") as WalletDetailFragment).binding.tvBackupWallet.performClick()
        // The backup asks for the wallet password in a dialog before the backup page opens.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.EditText>(R.id.etPassword)!!.setText(PASSWORD)
        dialog.findViewById<android.view.View>(R.id.certain)!!.performClick()
        kit.await("the backup page") { fragments.findFragmentByTag("MnemonicsBackupFragment") as MnemonicsBackupFragment? }.binding.nextButton.performClick()
        kit.settle()

        val verify = fragments.findFragmentByTag("MnemonicsVerifyFragment") as MnemonicsVerifyFragment
        // the words are picked in the order of the mnemonic from the shuffled chips
        verify.originalMnemonics.forEach { word ->
            val position = verify.wordAdapter.words.indexOf(word)
            // Scrolling to the chip's index first ensures a holder exists at that position before
            // it is clicked.
            verify.binding.wordsRecyclerView.scrollToPosition(position)
            kit.await("the chip $word") { verify.binding.wordsRecyclerView.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        }
        // The chips were picked in the mnemonic's order, which the confirm button checks.
        verify.binding.confirmButton.performClick()

        // The backupMnemonic flag on the stored wallet shows that the verification succeeded.
        kit.await("the backup mark") { true.takeIf { kit.wallets().single().walletEntity.backupMnemonic } }
    }
}
