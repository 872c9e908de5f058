package com.game.mail.models.wallet.home

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.models.account.setting.loadTexts
import com.game.mail.models.wallet.WalletFragment
import com.game.mail.models.wallet.WalletTestKit
import com.game.mail.models.wallet.insertWalletEntity
import com.game.mail.models.wallet.ass.WalletAssetsFragment
import com.game.mail.models.wallet.coin.AddCoinFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.math.BigInteger
import kotlinx.coroutines.runBlocking

/** The wallet home takes its chains and tokens from the backend's wallet config and its balances from the chain. */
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
        val assets = page.childFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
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

    /**
     * The title bar's right button says what it does: Back on a page over the home (a tap there closes that page),
     * Wallets on the home, where it lists the wallets; no Close shows on the home.
     */
    @Test
    fun titleBarsRightButtonSaysWhatItDoes() {
        kit.importWallet(kit.open())
        val home = kit.open()
        (home.supportFragmentManager.findFragmentByTag("WalletHomeFragment") as WalletHomeFragment).binding.tvAddress.performClick()
        kit.await("the token page") { home.supportFragmentManager.fragments.filterIsInstance<AddCoinFragment>().singleOrNull() }
        val right = home.findViewById<View>(R.id.ivMore)!!
        assertEquals(AppState.language.backStr, right.contentDescription)
        right.performClick()
        kit.settle()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(right.visibility, home.findViewById<View>(R.id.ivCloseCurrent)!!.visibility))
        assertEquals(AppState.language.walletListStr, right.contentDescription)

        right.performClick()
        kit.await("the wallet list") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.walletListView) }
    }

    /** A tap on a wallet's card in the wallet list, anywhere but on its address's text, switches to that wallet. */
    @Test
    fun tapOnAWalletsCardSwitchesToIt() {
        kit.importWallet(kit.open())
        val home = kit.open()
        val vm = home.walletViewModel
        runBlocking { vm.insertWalletEntity(vm.walletUtil.importFromPrivateKey(0, "Second", WalletTestKit.PASSWORD, SECOND_KEY)) }
        home.findViewById<View>(R.id.ivMore)!!.performClick()
        val dialog = kit.await("the wallet list") { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View>(R.id.walletListView) != null } }
        val cards = dialog.findViewById<RecyclerView>(R.id.walletListView)!!
        val card = kit.await("the second card") { (0 until 2).mapNotNull { cards.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.tvName)!!.text == "Second" } }
        val at = IntArray(2).also { card.getLocationInWindow(it) }
        // just above the address's text, which alone copies the address
        val text = card.findViewById<TextView>(R.id.tvAddress)!!.run { layout.height + compoundPaddingTop + compoundPaddingBottom }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            dialog.window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + card.width / 2f, at[1] + card.height - text - 1f, 0))
        }
        kit.await("the second wallet") { vm.currentWallet.value?.walletEntity?.name?.takeIf { it == "Second" } }
        // the home the switch closed takes its assets page with it
        kit.settle()
        assertEquals(1, home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.count { it is WalletFragment })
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

    private companion object {
        const val SECOND_KEY = "0x8da4ef21b864d2cc526dbdb2a120bd2874c36c9d0a1fb7f8c63d7f7a8b41de8f"
    }
}
