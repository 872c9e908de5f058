/*
 * Routes a signing outcome to the page for callbackId. A non-empty signature is sent as the
 * result, while an empty string is reported as a localized signing failure.
 */
package com.game.mail.models.wallet.browser

import app.mail.core.AppState

class SignResultCallback(private val fragment: Web3BrowserFragment, private val callbackId: Long) : (String) -> Unit {
    override fun invoke(signature: String) {
        if (signature.isNotEmpty()) {
            fragment.webView.sendResult(signature, callbackId)
        } else {
            val errorMessage = AppState.language.signTransactionFail
            fragment.webView.sendError(errorMessage, callbackId)
        }
    }
}
