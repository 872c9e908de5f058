/*
 * A Runnable around WebView.clearHistory, for posting to the UI thread.
 */
package com.game.mail.models.miniprogram

/**
 * Clears the back and forward list of the mini-program's web view but keeps the current page
 * loaded; it touches views, so it must run on the UI thread.
 */
class ClearHistoryRunnable(private val activity: MiniProgramActivity) : Runnable {
    override fun run() {
        activity.dataBinding.webView.clearHistory()
    }
}
