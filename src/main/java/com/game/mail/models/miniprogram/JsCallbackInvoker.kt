/*
 * Function object that passes an integer to the loaded page by calling its nativecallback
 * JavaScript function.
 */
package com.game.mail.models.miniprogram

class JsCallbackInvoker(private val activity: MiniProgramActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.dataBinding.webView.loadUrl("javascript:nativecallback(${value})")
    }
}
