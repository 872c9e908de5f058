/*
 * WebView client for the mini program activity that switches between the web view and a refresh
 * layout as pages load or fail, and clears the activity's loading dialog when a page finishes.
 * onPageStarted shows the web view and hides the refresh layout, and onReceivedError does the
 * reverse, so a later page start after an error brings the web view back.
 */
package com.game.mail.models.miniprogram

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.game.mail.extension.setVisibleOrGone

class MiniProgramWebViewClient(private val activity: MiniProgramActivity) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.dataBinding.llRefresh.setVisibleOrGone(false)
        activity.dataBinding.webView.setVisibleOrGone(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The dialog is dismissed and then nulled, so a later page finish finds nothing left to
        // dismiss.
        activity.loadingDialog?.dismiss()
        activity.loadingDialog = null
        activity.showLoading(true)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        activity.dataBinding.llRefresh.setVisibleOrGone(true)
        activity.dataBinding.webView.setVisibleOrGone(false)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Loads the requested URL itself in the same view, then returns the superclass result.
        view?.loadUrl(request?.url.toString())
        activity.showLoading(false)
        return super.shouldOverrideUrlLoading(view, request)
    }


    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
    }

}
