/*
 * Posted by MiniProgramJsBridge.goBack; it steps back one history entry and then hides the back
 * button, whatever history remains.
 */
package com.game.mail.models.miniprogram

/**
 * Goes one page back in the mini-program's web view and hides the back button; it touches views,
 * so it must run on the UI thread.
 */
class WebGoBackRunnable(private val activity: MiniProgramActivity) : Runnable {
    override fun run() {
        activity.dataBinding.webView.goBack()
        activity.updateBackState(false)
    }
}
