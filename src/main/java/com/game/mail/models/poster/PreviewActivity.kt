/*
 * Shows KEY_MAIL_CONTENT's HTML in a full-screen WebView. KEY_MAIL_TEMPLATE_TYPE is not read here,
 * so every type renders the text as given.
 */
package com.game.mail.models.poster

import android.os.Bundle
import android.webkit.WebView
import com.game.mail.base.BaseActivity

/**
 * The compose screen's template button: the mail's text as it will be read, in a page of its own; back closes it.
 * The one template PosterActivity names (type 1) is the text as written.
 */
class PreviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing content renders an empty page.
        val html = intent.getStringExtra(ConstValues.KEY_MAIL_CONTENT) ?: ""
        setContentView(WebView(this).apply { loadDataWithBaseURL(null, html, "text/html", "utf-8", null) })
    }
}
