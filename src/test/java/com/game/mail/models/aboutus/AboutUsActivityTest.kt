/*
 * Opens AboutUsActivity the way a user does, from the settings screen, with a signed-in account
 * and a backend whose answers each test sets. The version-check test has the backend publish a
 * newer version along with a blacklist. The language test serves a zipped language pack with one
 * changed text and waits until the app shows it. The other tests follow the agreement and privacy
 * links and the hidden icon gesture. Each test closes its StandIns when done.
 */
package com.game.mail.models.aboutus

import android.view.View
import android.widget.TextView
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.models.setting.SettingActivity
import com.game.mail.models.web.WebActivity
import com.game.mail.models.setting.SettingsSteps.opened
import com.game.mail.models.setting.SettingsSteps.signIn
import com.game.mail.models.setting.SettingsSteps.waitUntil
import com.game.mail.utils.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.BackendStandIn
import start.StandIns
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The about screen, opened from settings: the manual version check and the hidden screen. */
@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

    /**
     * Clicks the about entry on a fresh settings screen and returns the activity that click
     * started, so every test goes through the real navigation.
     */
    private fun openAbout(): AboutUsActivity {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.aboutTv)!!.performClick()
        ShadowLooper.idleMainLooper()
        return opened(settings, AboutUsActivity::class.java)
    }

    @Test
    fun versionCheckOffersTheNewerVersionAndStoresTheBlacklist() {
        StandIns().use { standIns ->
            signIn(standIns)
            // The backend publishes 1.3.0 with 1.0.0 as the second version argument, plus a
            // blacklist of one address.
            standIns.backend.android = BackendStandIn.androidVersion("1.3.0", "1.0.0") + ("blacklist" to listOf("spam@mail.example"))
            // The stored blacklist is removed first, so the value checked below can only come from
            // this check.
            PreferenceStore.remove("BLACK_LIST", true)
            val about = openAbout()
            about.binding.checkUpdateLH.performClick()
            // The check runs off the main thread; waitUntil idles until its dialog shows.
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

            // the offer names the published version and, above the minimum, may be put off
            val dialog = ShadowDialog.getLatestDialog()!!
            assertEquals("1.3.0", dialog.findViewById<TextView>(R.id.title)!!.text.toString())
            assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tvLater)!!.visibility)
            // The blacklist is stored as a JSON array string.
            assertEquals("[\"spam@mail.example\"]", PreferenceStore.getString("BLACK_LIST"))
        }
    }

    @Test
    fun newerLanguagePackIsFetchedAndItsTextsShown() {
        StandIns().use { standIns ->
            signIn(standIns)
            // the backend offers language pack 2.0.0, a zip of the language files, with one text changed
            val english = RuntimeEnvironment.getApplication().assets.open("en.json").readBytes().toString(Charsets.UTF_8)
            // The zip is built in memory from the bundled en.json with only latestVersionStr
            // replaced. Every other text stays as shipped, so that one change proves the pack was
            // applied.
            val pack = ByteArrayOutputStream().also { bytes ->
                ZipOutputStream(bytes).use { zip ->
                    zip.putNextEntry(ZipEntry("en.json"))
                    zip.write(english.replace(Regex("\"latestVersionStr\": *\"[^\"]*\""), "\"latestVersionStr\": \"Up to date\"").toByteArray())
                }
            }
            standIns.backend.files["lang/2.0.0.zip"] = pack.toByteArray()
            // lang_url points at the file registered on the backend just above.
            standIns.backend.android = BackendStandIn.androidVersion("1.2.3") +
                mapOf("lang_version" to "2.0.0", "lang_url" to standIns.backend.url + "files/lang/2.0.0.zip")
            openAbout().binding.checkUpdateLH.performClick()
            // Fetching, unzipping and loading happen in the background, so the test waits for the
            // changed text to appear.
            waitUntil { AppState.language.latestVersionStr == "Up to date" }

            assertEquals("2.0.0", PreferenceStore.getString("LANGUAGE_VERSION"))
            assertEquals("Up to date", AppState.language.latestVersionStr)
        }
    }

    @Test
    fun termsAndPrivacyOpenInTheAppBrowser() {
        StandIns().use { standIns ->
            signIn(standIns)
            val about = openAbout()
            about.findViewById<View>(R.id.tvAgreement)!!.performClick()
            // Each click starts WebActivity with the page address in its "url" extra; opened picks
            // up the WebActivity that click started.
            assertEquals("https://vip.game.com/termofservice_en.html", opened(about, WebActivity::class.java).intent.getStringExtra("url"))
            about.findViewById<View>(R.id.tvPrivacy)!!.performClick()
            assertEquals("https://vip.mail.example/privacy_en.html", opened(about, WebActivity::class.java).intent.getStringExtra("url"))
        }
    }

    @Test
    fun twentyQuickTapsOnTheIconOpenTheHiddenScreen() {
        StandIns().use { standIns ->
            signIn(standIns)
            val about = openAbout()
            // No looper runs between the clicks, so all twenty arrive with no time passing between
            // them.
            repeat(20) { about.binding.icon.performClick() }
            ShadowLooper.idleMainLooper()
            // The check is that opened finds a started ChangeIronSource.
            opened(about, ChangeIronSource::class.java)
        }
    }
}
