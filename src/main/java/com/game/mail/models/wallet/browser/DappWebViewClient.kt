/*
 * Injects the wallet's scripts at every page start and records finished pages. onPageStarted reads
 * the current walletView's chain each time, so replacing walletView switches the chain from the
 * next page on. onPageFinished updates the fragment's close button and saves history off the main
 * thread in the view model's scope.
 */
package com.game.mail.models.wallet.browser

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import com.game.mail.models.wallet.db.entity.WalletView
import com.game.mail.models.wallet.saveBrowserHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Puts the wallet into every dApp page as it starts loading: the provider script (`trust_min`)
 * and the config that ties `window.ethereum` to the wallet's chain id and RPC node. vConsole goes
 * in too in a debuggable build. When a page finishes, the close button follows its history, and the
 * page is kept in the search page's recents.
 */
class DappWebViewClient(
    private val providerJs: String,
    var walletView: WalletView,
    private val fragment: Web3BrowserFragment,
    private val vConsoleJs: String
) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val chain = walletView.chainEntity
        view.evaluateJavascript(providerJs, null)
        view.evaluateJavascript(fragment.buildProviderScript(chain.node.toString(), chain.urlStr), null)
        // Tests the debuggable bit of the app's flags, so a build without that flag never gets
        // vConsole.
        if (view.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            view.evaluateJavascript(vConsoleJs, null)
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Whether the WebView can go back when the page finishes decides the close button's state.
        fragment.updateCloseButton(view.canGoBack())
        // the loaded page goes into the search page's recents, with the icon it was opened with
        val title = view.title.orEmpty()
        val icon = fragment.arguments?.getString("BUNDLE_ICON_URL").orEmpty()
        val model = fragment.viewModel
        // A null url skips the save; the coroutine runs on IO and is cancelled when the view model
        // is cleared.
        model.viewModelScope.launch(Dispatchers.IO) { model.saveBrowserHistory(url ?: return@launch, icon, title) }
    }
}
