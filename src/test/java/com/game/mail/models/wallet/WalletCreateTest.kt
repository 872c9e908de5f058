package com.game.mail.models.wallet

import com.game.mail.models.wallet.WalletTestKit.Companion.PASSWORD
import com.game.mail.utils.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.WalletUtils

/** J57: a first wallet is created from the entrance page: name and password, a new mnemonic, its keystore file. */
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
        kit.settle()

        val create = fragments.findFragmentByTag("WalletCreateFragment") as WalletCreateFragment
        create.binding.a.setText("Savings")
        create.binding.b.setText(PASSWORD)
        create.binding.c.setText(PASSWORD)
        create.binding.d.performClick()

        val wallet = kit.await("the new wallet") { kit.wallets().singleOrNull() }.walletEntity
        kit.await("the home page") { fragments.findFragmentByTag("WalletHomeFragment")?.takeIf { it.isResumed } }
        assertEquals("Savings", wallet.name)
        assertEquals(true, MnemonicUtils.validateMnemonic(wallet.dMnemonic))
        // the keystore file opens with the password and holds the wallet's key
        assertEquals(wallet.address, WalletUtils.loadCredentials(PASSWORD, wallet.keystorePath).address)
        assertEquals(wallet.walletId, PreferenceStore.getLong("CURRENT_WALLET_ADDRESS", -1L))
    }
}
