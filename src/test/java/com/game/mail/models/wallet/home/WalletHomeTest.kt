package com.game.mail.models.wallet.home

import android.view.View
import android.widget.TextView
import com.game.mail.R
import com.game.mail.models.account.setting.loadTexts
import com.game.mail.models.wallet.WalletFragment
import com.game.mail.models.wallet.WalletTestKit
import com.game.mail.models.wallet.ass.WalletAssetsFragment
import com.game.mail.models.wallet.coin.AddCoinFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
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

    @Test
    fun homeShowsTheCardButtonsAndAssetsAndAnAssetOpensItsDetail() {
        loadTexts()
        kit.importWallet(kit.open())
        val home = kit.open()
        val page = home.supportFragmentManager.findFragmentByTag("WalletHomeFragment") as WalletHomeFragment
        kit.await("the wallet card") { page.binding.vpWallet.findViewById<View>(R.id.container) }
        val assets = home.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
        val ether = kit.await("the ether row") { assets.binding.recyclerView.findViewHolderForAdapterPosition(0) }
        // the card, the buttons and tabs with their words and the asset rows are there to tap
        assertEquals("", start.unusable(page.requireView()).joinToString("\n"))
        // each button says what it opens: the receive page, the send sheet, the dApp browser
        val buttons = with(page.binding) { listOf(btnAddWallet, btnRecentTransfer, btnSwitchWallet) }
        assertEquals(listOf("Receive", "Send", "Browser"), buttons.map { it.text.toString() })

        ether.itemView.performClick()
        kit.settle()
        val detail = home.supportFragmentManager.findFragmentByTag("WalletTokenDetailFragment")!!.requireView()
        val name = detail.findViewById<TextView>(R.id.name)!!.text.toString()
        assertEquals(listOf("ETH", true, ""), listOf(name, detail.height > 0, start.unusable(detail).joinToString("\n")))
    }

    /** The token page the home opens lists the wallet's assets from its Assets row. */
    @Test
    fun addTokenPageOpensTheAssets() {
        kit.importWallet(kit.open())
        val home = kit.open()
        (home.supportFragmentManager.findFragmentByTag("WalletHomeFragment") as WalletHomeFragment).binding.tvAddress.performClick()
        val addCoin = kit.await("the token page") { home.supportFragmentManager.fragments.filterIsInstance<AddCoinFragment>().singleOrNull() }
        assertEquals("Assets", addCoin.binding.tvAssets.text.toString())
        addCoin.binding.tvAssets.performClick()
        kit.await("the assets") { home.supportFragmentManager.fragments.filterIsInstance<WalletAssetsFragment>().singleOrNull() }
    }

    /** The title bar shows More, which lists the wallets, and no Close, also after a page over the home closes. */
    @Test
    fun homeShowsMoreAndNoCloseAfterAPageOverItCloses() {
        kit.importWallet(kit.open())
        val home = kit.open()
        (home.supportFragmentManager.findFragmentByTag("WalletHomeFragment") as WalletHomeFragment).binding.tvAddress.performClick()
        kit.await("the token page") { home.supportFragmentManager.fragments.filterIsInstance<AddCoinFragment>().singleOrNull() }
        home.onBackPressed()
        kit.settle()
        val more = home.findViewById<View>(R.id.ivMore)!!
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(more.visibility, home.findViewById<View>(R.id.ivCloseCurrent)!!.visibility))

        more.performClick()
        kit.await("the wallet list") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.walletListView) }
    }

    /** The title bar's left button is named after the sheet it opens. */
    @Test
    fun titleBarsLeftButtonSaysWhatItOpens() {
        loadTexts()
        kit.importWallet(kit.open())
        val home = kit.open()
        val left = home.findViewById<View>(R.id.ivBack)!!
        left.performClick()
        assertEquals(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_more_operations)!!.text, left.contentDescription)
    }
}
