package com.game.mail.models.wallet.browser

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearHeaderBinding
import com.game.mail.R
import com.game.mail.models.wallet.WalletTestKit
import com.game.mail.models.wallet.db.entity.ChainEntity
import com.game.mail.models.wallet.home.WalletHomeFragment
import com.game.mail.models.wallet.insertWalletEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.recommendedDapps
import viewholder.BindingViewHolder

/**
 * A dApp the wallet config recommends opens from the browser page in the dApp browser, and the page's request
 * for accounts through the injected `_tw_` bridge is answered with the wallet's address; the page's provider is given
 * the chain's own id, and another chain's id and node after a switch to a wallet on it in the browser's own wallet list;
 * after a wallet refresh a request is still handled once, and one declined at the password is answered with an error; a loaded page is listed in the browser page's recents, also
 * when the dApp browser closes back to it.
 */
@RunWith(RobolectricTestRunner::class)
class DappBrowserTest {

    private val kit = WalletTestKit()

    @After
    fun stop() {
        recommendedDapps.remove(kit.standIns.backend)
        kit.close()
    }

    private val dapp by lazy { kit.standIns.backend.url + "dapp/swap" }

    /** The wallet's address, and the dApp browser of the dApp the wallet config recommends, opened from the browser page. */
    private fun openDapp(): Pair<String, Web3BrowserFragment> {
        recommendedDapps[kit.standIns.backend] = mutableListOf(mapOf("name" to "Swap", "chain" to "LOCAL", "url" to dapp))
        val address = kit.importWallet(kit.open()).walletEntity.address
        val search = searchPage()
        row(search, 0).contentLayout.performClick()
        kit.settle()
        return address to search.parentFragmentManager.findFragmentByTag("Web3BrowserFragment") as Web3BrowserFragment
    }

    /** The browser page, opened from the wallet home of a new wallet screen. */
    private fun searchPage(): BrowserSearchFragment {
        val home = kit.open()
        (home.supportFragmentManager.findFragmentByTag("WalletHomeFragment") as WalletHomeFragment).binding.btnSwitchWallet.performClick()
        kit.settle()
        return home.supportFragmentManager.findFragmentByTag("BrowserSearchFragment") as BrowserSearchFragment
    }

    /** Row [position] of the browser page's list: the recommended dApps, then the visited pages. */
    private fun row(search: BrowserSearchFragment, position: Int): LinearHeaderBinding =
        (kit.await("row $position") { search.binding.rvHistory.findViewHolderForAdapterPosition(position) } as BindingViewHolder<*>).dataBinding as LinearHeaderBinding

    @Test
    fun recommendedDappOpensAndGetsTheWalletAddress() {
        val (address, browser) = openDapp()
        val page = shadowOf(browser.webView)
        assertEquals(dapp, page.lastLoadedUrl)
        // the page's provider script asks for the accounts
        (page.getJavascriptInterface("_tw_") as WalletJsBridge).postMessage("""{"id":7,"name":"requestAccounts","object":{}}""")
        kit.settle()
        assertEquals("window.ethereum.sendResponse(7, [\"$address\"])", page.lastEvaluatedJavascript)
    }

    @Test
    fun dappPageIsGivenTheChainsOwnId() {
        val browser = openDapp().second
        val page = shadowOf(browser.webView)
        page.webViewClient.onPageStarted(browser.webView, dapp, null)
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains("chainId: ${kit.node.chainId},"))
    }

    @Test
    fun aTransactionRequestAfterAWalletRefreshAsksForThePasswordOnce() {
        val (address, browser) = openDapp()
        val home = browser.requireActivity()
        val before = browser.viewModel.currentWallet.value
        home.findViewById<android.view.View>(R.id.ivRefresh)!!.performClick()
        kit.await("the refreshed wallet") { browser.viewModel.currentWallet.value?.takeIf { it !== before } }

        val shown = ShadowDialog.getShownDialogs().size
        (shadowOf(browser.webView).getJavascriptInterface("_tw_") as WalletJsBridge).postMessage(
            """{"id":8,"name":"signTransaction","object":{"data":"0x","from":"$address","gas":"0x5208","gasPrice":"0x3b9aca00","to":"0x00000000000000000000000000000000000000d1","value":"0x1"}}"""
        )
        kit.settle()
        assertEquals(1, ShadowDialog.getShownDialogs().size - shown)
    }

    @Test
    fun aTransactionRequestDeclinedAtThePasswordIsAnsweredWithAnError() {
        val (address, browser) = openDapp()
        (shadowOf(browser.webView).getJavascriptInterface("_tw_") as WalletJsBridge).postMessage(
            """{"id":9,"name":"signTransaction","object":{"data":"0x","from":"$address","gas":"0x5208","gasPrice":"0x3b9aca00","to":"0x00000000000000000000000000000000000000d1","value":"0x1"}}"""
        )
        kit.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel)!!.performClick()
        kit.settle()
        val answer = shadowOf(browser.webView).lastEvaluatedJavascript
        assertTrue("$answer", answer.orEmpty().startsWith("window.ethereum.sendError(9,"))
    }

    @Test
    fun aLoadedPageIsListedInTheBrowserPagesRecents() {
        val browser = openDapp().second
        shadowOf(browser.webView).webViewClient.onPageFinished(browser.webView, dapp)
        kit.await("the visited page") { runBlocking { kit.dao.getRecommendedBrowserHistories() }.firstOrNull() }

        assertEquals(dapp, row(searchPage(), 1).actionText.text.toString())
    }

    @Test
    fun aLoadedPageShowsInTheRecentsWhenTheBrowserCloses() {
        val browser = openDapp().second
        val search = browser.parentFragmentManager.findFragmentByTag("BrowserSearchFragment") as BrowserSearchFragment
        shadowOf(browser.webView).webViewClient.onPageFinished(browser.webView, dapp)
        kit.await("the visited page") { runBlocking { kit.dao.getRecommendedBrowserHistories() }.firstOrNull() }
        browser.requireActivity().onBackPressedDispatcher.onBackPressed()
        kit.settle()

        assertEquals(dapp, row(search, 1).actionText.text.toString())
    }

    @Test
    fun aSwitchToAWalletOnAnotherChainGivesThePageThatChain() {
        val browser = openDapp().second
        val vm = browser.viewModel
        val other = ChainEntity().apply { urlStr = kit.node.url + "other"; node = 4242; name = "Other"; sign = "OTHER"; bgColors = "#FF000000"; nameColor = "#FFFFFFFF" }
        runBlocking { other.chainId = kit.dao.insertChain(other); vm.insertWalletEntity(vm.walletUtil.importFromPrivateKey(other.chainId, "Other", WalletTestKit.PASSWORD, WalletTestKit.KEY)) }
        // the browser's menu (the title bar's left button), its Switch account row, the other chain and its wallet
        browser.requireActivity().findViewById<View>(R.id.ivBack)!!.performClick()
        tap(R.id.recyclerView, 0)
        tap(R.id.rv_chain, 1)
        tap(R.id.walletListView, 0)
        kit.await("the other wallet") { vm.currentWallet.value?.takeIf { it.chainEntity.chainId == other.chainId } }

        val page = shadowOf(browser.webView)
        page.webViewClient.onPageStarted(browser.webView, dapp, null)
        assertEquals(1, page.reloadInvocations)
        val config = page.lastEvaluatedJavascript
        assertTrue(config, config.contains("chainId: 4242,") && config.contains("rpcUrl: \"${other.urlStr}\""))
    }

    /** Taps row [position] of the list [id] in the dialog shown last. */
    private fun tap(id: Int, position: Int) {
        kit.await("row $position") { ShadowDialog.getLatestDialog().findViewById<RecyclerView>(id)?.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        kit.settle()
    }
}
