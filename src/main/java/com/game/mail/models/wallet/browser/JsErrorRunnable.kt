package com.game.mail.models.wallet.browser

import android.webkit.WebView

/**
 * kind 0 evaluates a script on a WebView; any other kind does nothing.
 */
class JsErrorRunnable(private val kind: Int, private val target: Any, private val argument: Any) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as WebView).evaluateJavascript(argument as String, StringValueCallback())
        }
    }
}
