/*
 * Cancelling the dialog rejects the page's pending request callbackId. It sends the localized
 * cancel text through the WebView error bridge.
 */
package com.game.mail.models.wallet.browser

import android.content.DialogInterface
import app.mail.core.AppState

class CancelErrorListener(private val fragment: Web3BrowserFragment, private val callbackId: Long) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        val errorMessage = AppState.language.cancelStr
        fragment.webView.sendError(errorMessage, callbackId)
    }
}
