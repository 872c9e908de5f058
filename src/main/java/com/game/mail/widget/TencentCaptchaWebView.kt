/*
 * WebView that hosts a captcha page. init enables JavaScript, turns off caching, sends page loads
 * through CaptchaWebViewClient and exposes JsBridge to the page as jsBridge. The page reports
 * readiness through loadOver, which fires onLoadOver, and sends results through callback.
 * showDialog calls the page's showCaptcha function, so it works only after that page has loaded.
 */
package com.game.mail.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.game.mail.utils.CaptchaDialog
import java.lang.ref.WeakReference

class TencentCaptchaWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WebView(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var callback: ((Int, String, String, Int, String) -> Unit)? = null

    var onLoadOver: (() -> Unit)? = null

    init {
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webViewClient = CaptchaWebViewClient()
        settings.javaScriptEnabled = true
        addJavascriptInterface(JsBridge(this), "jsBridge")
    }

    fun showDialog() {
        evaluateJavascript("javascript:showCaptcha()", null)
    }

    class JsBridge(view: TencentCaptchaWebView) {

        /**
         * A weak reference means the bridge held by the page does not keep the view from being
         * collected.
         */
        private val viewRef = WeakReference(view)

        // 空值和 "undefined" 转为空字符串，无法解析的数字转为 -1
        @JavascriptInterface
        fun callback(result: String?, errorCode: String?, errorMsg: String?, CodeManager: String?, RandStr: String?) {
            // If the view is gone or has no callback, CaptchaDialog.pendingCallback receives the
            // result. A text such as "Undefined error" also becomes empty, because the check finds
            // the word anywhere and ignores case.
            val callback = viewRef.get()?.callback ?: CaptchaDialog.pendingCallback
            callback?.invoke(
                result?.toIntOrNull() ?: -1,
                if (errorCode == null || errorCode.contains("undefined", true)) "" else errorCode,
                if (errorMsg == null || errorMsg.contains("undefined", true)) "" else errorMsg,
                CodeManager?.toIntOrNull() ?: -1,
                if (RandStr == null || RandStr.contains("undefined", true)) "" else RandStr
            )
        }

        @JavascriptInterface
        fun loadOver() {
            viewRef.get()?.onLoadOver?.invoke()
        }
    }

}
