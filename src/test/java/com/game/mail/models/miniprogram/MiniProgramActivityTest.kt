/*
 * Exercises the mini-program host against StandIns. The page file and a hub entry with id 7 are
 * seeded on the backend, and the activity is built from an intent carrying the same url and id.
 * Three checks then run in order: the WebView loaded that url, the account's appTokens gained key
 * 7, and a bridge call reached the title bar.
 */
package com.game.mail.models.miniprogram

import android.content.Intent
import com.game.mail.models.niefantuan.GameScreens.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.HubApp
import standin.hubApps
import standin.player
import start.StandIns

/** The mini-program host loads the app's page, reports the start, and follows what the page asks of it. */
@RunWith(RobolectricTestRunner::class)
class MiniProgramActivityTest {

    @Test
    fun loadsThePageAndFollowsItsBridge() {
        StandIns().use { standIns ->
            val ann = standIns.seedAccount()
            // the app's page, served by the backend stand-in's object storage
            standIns.backend.files["quiz.html"] = "<script>android.setTitle('Quiz', '')</script>".toByteArray()
            val url = "${standIns.backend.url}files/quiz.html"
            standIns.backend.hubApps = listOf(HubApp(7, "Quiz", url))
            val intent = Intent(RuntimeEnvironment.getApplication(), MiniProgramActivity::class.java)
                .putExtra("url", url).putExtra("id", 7).putExtra("needCache", false)
            val activity = Robolectric.buildActivity(MiniProgramActivity::class.java, intent).setup().get()

            val web = shadowOf(activity.dataBinding.webView)
            assertEquals(url, web.lastLoadedUrl)
            waitUntil { player(ann).appTokens.containsKey(7) }
            // the page's script calls the bridge it finds as window.android
            (web.getJavascriptInterface("android") as MiniProgramJsBridge).setTitle("Quiz", "")
            // The title is polled through waitUntil instead of being read at once, which lets any
            // work the bridge call posts run first.
            waitUntil { activity.dataBinding.tvTitle.text.toString() == "Quiz" }
        }
    }
}
