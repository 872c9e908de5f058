/*
 * Exposes eight methods to page JavaScript and turns each into a Runnable posted with
 * runOnUiThread, so no view or WebView call happens on the thread the page calls from. Arguments
 * pass through unchanged, except nullable titles, which become empty strings. Only the
 * @JavascriptInterface methods can be called from the page.
 */
package com.game.mail.models.miniprogram

import android.webkit.JavascriptInterface

/**
 * The page's side of the mini-program host, reached as `window.android`. Calls arrive on a
 * background thread, so each one runs its step on the UI thread. Results go back to the page
 * through its global `nativecallback` ([JsCallbackInvoker]).
 */
class MiniProgramJsBridge(private val activity: MiniProgramActivity) {

    companion object {
        /**
         * Must match the global name the page uses; MiniProgramActivity passes it to
         * addJavascriptInterface.
         */
        const val NAME = "android"
    }

    /** A text title, or (when the text is empty) an image title loaded from its URL. */
    @JavascriptInterface
    fun setTitle(title: String?, imageTitle: String?) {
        // A null from JavaScript becomes an empty string, so an absent text title falls back to
        // the image title.
        activity.runOnUiThread(SetTitleRunnable(activity, title ?: "", imageTitle ?: ""))
    }

    /** Dark: black title and icons on a light bar; otherwise white ones on a transparent bar. */
    @JavascriptInterface
    fun setToolbarDark(dark: Boolean) {
        activity.runOnUiThread(ToolbarThemeRunnable(activity, dark))
    }

    @JavascriptInterface
    fun hideToolbar(hidden: Boolean) {
        activity.runOnUiThread(ToolbarVisibilityRunnable(activity, hidden))
    }

    @JavascriptInterface
    fun showBackButton(visible: Boolean) {
        activity.runOnUiThread(BackButtonVisibilityRunnable(activity, visible))
    }

    @JavascriptInterface
    fun goBack() {
        activity.runOnUiThread(WebGoBackRunnable(activity))
    }

    @JavascriptInterface
    fun clearHistory() {
        activity.runOnUiThread(ClearHistoryRunnable(activity))
    }

    /** Upgrade opens the VIP registration; otherwise the purchase screen of the current account. */
    @JavascriptInterface
    fun openPay(upgrade: Boolean) {
        activity.runOnUiThread(OpenFragmentRunnable(activity, upgrade))
    }

    /** Starts counting steps; each new count reaches the page through nativecallback. */
    @JavascriptInterface
    fun getStepCount() {
        activity.runOnUiThread(TaskRunnable(activity, 0))
    }
}
