/*
 * Two Robolectric tests of the in-app browser, WebActivity. The first starts a local HttpServer
 * and stores a mail whose HTML body links to it. It opens that mail in MailDetailFragment, waits
 * for the body's WebView to take the HTML, then replays a link tap through its WebViewClient and
 * picks the first row of the dialog that appears. It checks that the WebActivity started from
 * MainActivity loads the exact URL. The second test runs the WebChromeClient's file chooser twice
 * and checks that only the first callback receives the picked file.
 */
package com.game.mail.models.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.models.mail.MainActivity
import com.game.mail.models.mail.detail.MailDetailFragment
import com.game.mail.models.setting.SettingsSteps.laidOut
import com.game.mail.models.setting.SettingsSteps.opened
import com.game.mail.models.setting.SettingsSteps.signIn
import com.game.mail.models.setting.SettingsSteps.waitUntil
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.MailEntity
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadow.api.Shadow
import start.StandIns
import java.net.InetSocketAddress

/**
 * A link in a mail, tapped and opened, shows its page in the app's browser. The page is served on this
 * machine; Robolectric's WebView records what it is told to load and fetches nothing.
 */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    @Test
    fun linkInAMailOpensInTheAppBrowser() {
        // Port 0 lets the system pick a free port and backlog 0 takes the system default, so tests
        // never clash over a fixed port; the real port is read back from page.address.
        val page = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/offer.html") { exchange ->
                val html = "<html><body>Spring offer</body></html>".toByteArray()
                // The length is sent up front from the byte count, so the response has a fixed
                // length; closing the body stream through use ends the exchange.
                exchange.sendResponseHeaders(200, html.size.toLong())
                exchange.responseBody.use { it.write(html) }
            }
            start()
        }
        // Built only after start(), because only then does the address carry the bound port.
        val url = "http://127.0.0.1:${page.address.port}/offer.html"
        // The finally block stops the server even when an assertion or a !! throws; stop(0)
        // returns without waiting for open exchanges.
        try {
            StandIns().use { standIns ->
                signIn(standIns)
                // insertMails returns the new row ids; single() fails the test unless exactly one
                // row went in, and that id becomes the fragment's mailId argument.
                val mailId = MailDatabase.getInstance().mailDao().insertMails(MailEntity().apply {
                    account = "ann@mail.example"; folderName = "INBOX"; uid = 7; subject = "Offer"
                    content = "<p>See <a href=\"$url\">the offer</a></p>"
                }).single()
                val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
                // the mail list opens a mail as its row click does
                val detail = MailDetailFragment().apply { arguments = Bundle().apply { putLong("mailId", mailId) } }
                main.supportFragmentManager.beginTransaction().add(R.id.detail_container, detail, "MailDetailFragment").commit()
                // The commit is asynchronous; idling the main looper runs it, so the fragment's
                // view and binding exist before they are read.
                ShadowLooper.idleMainLooper()
                val body = detail.binding.p
                val shown: ShadowWebView = Shadow.extract(body)
                // Polls until the body WebView has been given HTML that contains the link; a tap
                // replayed before that would find no link in the body.
                waitUntil { shown.lastLoadDataWithBaseURL?.data?.contains(url) == true }
                // the reader taps the link in the mail body, then "open" in the sheet it brings up
                shown.webViewClient.shouldOverrideUrlLoading(body, Tap(Uri.parse(url)))
                // The sheet is the latest dialog shown; either !! fails the test if no dialog or
                // no list appeared.
                val sheet = ShadowDialog.getLatestDialog()!!.findViewById<RecyclerView>(R.id.recyclerView)!!
                // laidOut measures and lays out the list so that a view holder exists at position
                // 0, the row clicked as "open".
                laidOut(sheet).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                ShadowLooper.idleMainLooper()
                // opened returns the WebActivity that main started; the idle before it lets the
                // click's work post that start.
                val web = opened(main, WebActivity::class.java)

                // ShadowWebView records the argument of loadUrl, so equality shows the URL reached
                // the browser unchanged.
                assertEquals(url, shadowOf(web.binding.webView).lastLoadedUrl)
            }
        } finally {
            page.stop(0)
        }
    }

    /** A page's second file chooser gets an answer of its own; the first, answered already, is not answered again. */
    @Test
    fun secondFileChooserLeavesTheAnsweredFirstAlone() {
        // WebActivity is started on its own, with the intent its IntentFactory builds; the shadow
        // WebView never fetches the URL.
        val web = Robolectric.buildActivity(WebActivity::class.java, WebActivity.IntentFactory
            .createIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1/form.html", "Form")).setup().get()
        val chrome = shadowOf(web.binding.webView).webChromeClient!!
        val answers = mutableListOf<List<Uri>?>()
        // This callback appends the chosen list, or null when it gets no files; the second
        // chooser's callback ignores its value.
        chrome.onShowFileChooser(web.binding.webView, { answers += it?.toList() }, null)
        // the person picks a file in the picker the page's file input opened
        shadowOf(web).receiveResult(shadowOf(web).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://media/picked.png")))
        // Opened after the first answer came back, so it must not deliver that answer to the first
        // callback a second time.
        chrome.onShowFileChooser(web.binding.webView, { }, null)

        // One entry holding one URI means the first callback ran exactly once, with the picked
        // file.
        assertEquals(listOf(listOf(Uri.parse("content://media/picked.png"))), answers)
    }

    /** A tap on a link of the page. */
    private class Tap(private val link: Uri) : WebResourceRequest {
        override fun getUrl() = link
        /**
         * Marked as a main-frame request with a gesture, the way a reader's tap on a top-level
         * link arrives.
         */
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
