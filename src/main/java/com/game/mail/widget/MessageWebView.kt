/*
 * WebView for showing message HTML. setHtmlContent wraps the body in a fixed page template, and
 * configure applies the settings and installs a client that hands link handling to
 * shouldOverrideUrlLoadingListener. When the system starts a selection action mode,
 * startActionMode runs a script that reads the selection and calls JSInterface.getText, which
 * reaches the listener given to setOnTextSelectListener. Register that listener before loading
 * content, because an added JavaScript interface is visible only to pages loaded after it.
 */
package com.game.mail.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class MessageWebView : WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setHtmlContent(htmlText: String) {
        val baseUrl = null
        val historyUrl = null
        val mimeType = "text/html"
        val encoding = "utf-8"
        // The template sets a device-width viewport, a Content-Security-Policy meta tag that
        // denies scripts, plugins and frames, and CSS that shrinks images to the page width and
        // wraps long words; htmlText goes into the body as is.
        val content = """<html>
                    <head>
                        <meta name="viewport" content="width=device-width,initial-scale=1">
                        <meta http-equiv="Content-Security-Policy" content="script-src 'none'; object-src 'none'; frame-src 'none'; child-src 'none'">
                        <style type="text/css">
                            img {
                                height:auto;
                                width:auto;
                                max-width:100%;
                            }
                            body {
                                width:100%;
                                height: auto;
                                word-wrap: break-word;
                                overflow: hidden;
                            }
                        </style>
                    </head>
                    <body>
                        $htmlText
                    </body>
                  </html>
               """
        // With a null base URL, relative links and image paths in the message have no real address
        // to resolve against.
        loadDataWithBaseURL(baseUrl, content, mimeType, encoding, historyUrl)
    }

    private fun getSelectedData() {
        evaluateJavascript("javascript:(function getSelectedText() {" +
                "var txt;" +
                "if (window.getSelection) {" +
                "txt = window.getSelection().toString();" +
                "} else if (window.document.getSelection) {" +
                "txt = window.document.getSelection().toString();" +
                "} else if (window.document.selection) {" +
                "txt = window.document.selection.createRange().text;" +
                "}" +
                "JSInterface.getText(txt);" +
                "})()", null)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configure() {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        //设置WebView的一些属性
        val webSettings = settings
        webSettings.allowFileAccess = true
        webSettings.loadsImagesAutomatically = true
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true) //设置支持缩放
        webSettings.builtInZoomControls = true///显示原生的缩放手势
        webSettings.displayZoomControls = false //隐藏原生的缩放控件
        webSettings.blockNetworkImage = false
        isHorizontalScrollBarEnabled = false//水平不显示
        isVerticalScrollBarEnabled = false //垂直不显示

        // 25 means the page first appears at 25 percent scale.
        setInitialScale(25)

        webChromeClient = WebChromeClient()
        webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // A null listener falls back to the default WebViewClient decision; otherwise the
                // listener's Boolean decides whether the WebView skips loading the request itself.
                return shouldOverrideUrlLoadingListener?.invoke(view, request) ?: super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    var shouldOverrideUrlLoadingListener: ((WebView, WebResourceRequest) -> Boolean)? = null

    fun setOnTextSelectListener(listener: ((String?) -> Unit)) {
        addJavascriptInterface(TextSelectBridge(listener), "JSInterface")
    }

    fun setTextZoom(zoom: Int) {
        // Percentage of the default text size: 100 leaves text unchanged, and 150 makes it half
        // again larger.
        settings.textZoom = zoom
    }

    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode {
        getSelectedData()
        return super.startActionMode(callback, type)
    }

    class TextSelectBridge(private val listener: ((String?) -> Unit)?) {

        @JavascriptInterface
        fun getText(text: String?) {
            listener?.invoke(text)
        }
    }
}
