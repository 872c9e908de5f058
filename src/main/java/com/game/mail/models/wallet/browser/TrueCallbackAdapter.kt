/*
 * Passes only true values on to the wrapped callback; calls with false are dropped.
 */
package com.game.mail.models.wallet.browser

class TrueCallbackAdapter(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(hidden: Boolean) {
        if (hidden) {
            callback.invoke(true)
        }
    }
}
