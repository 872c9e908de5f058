package com.game.mail.models.wallet.browser

import android.webkit.WebView

/**
 * kind 0 evaluates a script on a WebView; any other kind installs a provider into a y3.v_2 holder.
 */
class JsResultRunnable(private val kind: Int, private val target: Any, private val argument: Any) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as WebView).evaluateJavascript(argument as String, StringValueCallback())
            else -> {
                val holder = target as y3.v_2<Any?>
                val newProvider = argument as j4.a_2<Any?>
                // A provider may be installed only while b still holds the sentinel d; any later
                // call throws.
                if (holder.b !== y3.v_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Take the pending handler and install the new provider under the holder's lock
                val pendingHandler = synchronized(holder) {
                    val handler = holder.a
                    holder.a = null
                    holder.b = newProvider
                    handler
                }
                pendingHandler!!
            }
        }
    }
}
