/*
 * When the evaluated script returns, sends the stored chainName to the page as the result for
 * callbackId. The value received is not passed on.
 */
package com.game.mail.models.wallet.browser

import android.webkit.ValueCallback

class ResponseValueCallback(
    private val fragment: Web3BrowserFragment,
    private val chainName: String,
    private val callbackId: Long
) : ValueCallback<String> {
    override fun onReceiveValue(sign: String?) = fragment.webView.sendResult(chainName, callbackId)
}
