/*
 * Takes over every link the mail's WebView tries to load and shows address actions instead of
 * navigating.
 */
package com.game.mail.models.mail.detail

import android.webkit.WebResourceRequest
import android.webkit.WebView

class UrlOverrideHandler(private val fragment: MailDetailFragment) : (WebView?, WebResourceRequest?) -> Boolean {
    override fun invoke(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        if (url != null) {
            if (url.startsWith("mailto:")) {
                val value = url.replace("mailto:", "")
                fragment.showAddressActions(value, isContract = true)
            } else {
                fragment.showAddressActions(url, isContract = false)
            }
        }
        // Returning true means the WebView never loads the link, even when the request or its URL
        // is null.
        return true
    }
}
