/*
 * Keeps every link inside the captcha WebView and, once each page finishes loading, removes the
 * page element whose id is t_mask.
 */
package com.game.mail.widget

import android.webkit.WebView
import android.webkit.WebViewClient

class CaptchaWebViewClient: WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        view?.evaluateJavascript("javascript:document.getElementById('t_mask').remove()", null)
        super.onPageFinished(view, url)
    }
}
