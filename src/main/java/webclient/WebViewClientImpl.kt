/*
 * Hands each finished page load to WebActivity.updateNavigationState, after WebViewClient's own
 * handling, so the activity refreshes its controls from the new history.
 */
package webclient

import android.webkit.WebView
import android.webkit.WebViewClient
import com.game.mail.models.web.WebActivity

/**
 * View client of [WebActivity]: links load in the same view, and each finished page updates the
 * back and close controls to the history it leaves.
 */
class WebViewClientImpl(private val activity: WebActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.updateNavigationState()
    }
}
