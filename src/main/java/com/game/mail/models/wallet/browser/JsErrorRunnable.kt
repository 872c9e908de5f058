package com.game.mail.models.wallet.browser

import android.webkit.WebView

/**
 * kind 0 evaluates a script on a WebView; any other kind adds a provider to a y3.s_2 holder.
 */
class JsErrorRunnable(private val kind: Int, private val target: Any, private val argument: Any) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as WebView).evaluateJavascript(argument as String, StringValueCallback())
            else -> {
                val holder = target as y3.s_2<*>
                val provider = argument as j4.a_2<*>
                var element: Any? = provider
                // The lock makes choosing the set and adding to it one step, even if b is being
                // assigned.
                synchronized(holder) {
                    // Before the set is resolved the provider itself is stored, afterwards its value
                    val set: MutableSet<Any?>
                    if (holder.b == null) {
                        set = holder.a as MutableSet<Any?>
                    } else {
                        set = holder.b as MutableSet<Any?>
                        // get() runs while the holder's lock is held.
                        element = provider.get()
                    }
                    set.add(element)
                }
            }
        }
    }
}
