package com.game.mail.models.wallet.home

import com.game.mail.R
import com.game.mail.models.wallet.WalletTestKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigInteger

/** J58: the wallet home takes its chains and tokens from the backend's wallet config and its balances from the chain. */
@RunWith(RobolectricTestRunner::class)
class WalletHomeTest {

    private val kit = WalletTestKit()

    @After
    fun stop() = kit.close()

    @Test
    fun refreshReadsEtherAndTokenBalancesFromTheConfiguredNode() {
        val token = kit.node.deployToken("Game Token", "GMT")
        val wallet = kit.importWallet(kit.open())
        token.balances[wallet.walletEntity.address.lowercase()] = BigInteger.TEN.pow(18) * BigInteger.valueOf(5)

        val home = kit.open()
        assertEquals(kit.node.url, wallet.chainEntity.urlStr)
        home.findViewById<android.view.View>(R.id.ivRefresh)!!.performClick()

        val balances = kit.await("the balances") {
            home.walletViewModel.currentWallet.value?.contractView
                ?.associate { it.contractEntity.symbol to it.contractBalanceEntity.tokenBalance }
                ?.takeIf { it["GMT"] == "5" && it["ETH"] == "2" }
        }
        assertEquals(mapOf("ETH" to "2", "GMT" to "5"), balances)
        assertEquals(home.supportFragmentManager.findFragmentByTag("WalletHomeFragment")?.isResumed, true)
    }
}
