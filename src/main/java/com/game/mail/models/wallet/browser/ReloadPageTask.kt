/*
 * Dismisses the menu dialog, then reloads the fragment's WebView page; call invoke on the main
 * thread, which WebView methods require.
 */
package com.game.mail.models.wallet.browser

import androidx.appcompat.app.AlertDialog

/**
 * "Refresh" in the browser's menu: closes the menu and loads the dApp page again.
 */
class ReloadPageTask(private val dialog: AlertDialog, private val fragment: Web3BrowserFragment) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        fragment.webView.reload()
    }
}
