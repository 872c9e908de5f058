/*
 * Sends a page's file input to the system picker: the page's callback is stored on WebActivity,
 * and WebActivity.fileChooser is launched with a single MIME type, so the picker's result later
 * reaches that stored callback.
 */
package webclient

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.game.mail.models.web.WebActivity

/**
 * Chrome client of [WebActivity]: a page's file input opens the system picker, whose result
 * [WebActivity.fileChooser] hands back to the page.
 */
class WebChromeClientImpl(private val activity: WebActivity) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // A chooser still pending is told it ended before the new one takes its place.
        activity.filePathCallback?.onReceiveValue(null)
        activity.filePathCallback = filePathCallback
        // The first accepted type narrows the picker; none accepts any file.
        val type = fileChooserParams?.acceptTypes?.firstOrNull { it.isNotEmpty() } ?: "*/*"
        activity.fileChooser.launch(type)
        // Returning true tells WebView the request is taken, so the stored callback must be
        // answered later, by the picker or by the next chooser's null.
        return true
    }
}
