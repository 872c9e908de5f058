/*
 * Checks the settings screen's support and language rows under Robolectric, after SettingsSteps
 * signs in with StandIns. The support test reaches SettingActivity through UserActivity and idles
 * the main looper after each tap before opened takes the screen that was started. The language
 * test builds SettingActivity directly. Each test then waits with waitUntil for a result that the
 * next screen only shows after its setup.
 */
package com.game.mail.models.setting

import android.view.View
import com.game.mail.R
import com.game.mail.models.language.LanguageActivity
import com.game.mail.models.poster.PosterActivity
import com.game.mail.models.setting.SettingsSteps.laidOut
import com.game.mail.models.setting.SettingsSteps.opened
import com.game.mail.models.setting.SettingsSteps.signIn
import com.game.mail.models.setting.SettingsSteps.waitUntil
import com.game.mail.models.user.UserActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.StandIns

/** The settings hub, opened from the user screen; its support row writes a mail to support, its language row
 * switches the words of the screens. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun supportRowOpensTheComposerAddressedToSupport() {
        StandIns().use { standIns ->
            signIn(standIns)
            val user = Robolectric.buildActivity(UserActivity::class.java).setup().get()
            // The looper is idled after the tap on binding.l so the settings screen has been
            // started before opened looks for it.
            user.binding.l.performClick()
            ShadowLooper.idleMainLooper()
            val settings = opened(user, SettingActivity::class.java)
            settings.findViewById<View>(R.id.feedbackTv)!!.performClick()
            // The composer is started from the support row only after this idle, before opened
            // takes it.
            ShadowLooper.idleMainLooper()
            val poster = opened(settings, PosterActivity::class.java)
            // The receivers are filled after the composer's setup, so the test waits for any
            // before comparing the whole list.
            waitUntil { poster.binding.recipientView.getReceivers().isNotEmpty() }
            // There must be exactly one receiver, the support address.
            assertEquals(listOf("support@mailapp.example"), poster.binding.recipientView.getReceivers())
        }
    }

    @Test
    fun languagePickedFromTheLanguageRowReachesTheBackWords() {
        StandIns().use { standIns ->
            signIn(standIns)
            val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            settings.findViewById<View>(R.id.languageTv)!!.performClick()
            val language = opened(settings, LanguageActivity::class.java)
            // the second row is 简体中文
            laidOut(language.binding.rvLanguage).getChildAt(1).performClick()
            // The settings screen was open before the language changed, so its back icon's new
            // description shows the change reaching screens already on display, not only new ones.
            waitUntil { settings.binding.titleToolbar.backIcon!!.contentDescription == "返回" }
            assertEquals("返回", settings.binding.titleToolbar.backIcon!!.contentDescription)
            // The language screen itself is relabelled too.
            assertEquals("返回", language.binding.titleBar.backIcon!!.contentDescription)
            // the tapped row, and it alone, shows the check
            val rows = laidOut(language.binding.rvLanguage)
            // Only the first two rows are read: GONE for row 0 and VISIBLE for row 1.
            assertEquals(listOf(View.GONE, View.VISIBLE), (0..1).map { rows.getChildAt(it).findViewById<View>(R.id.ivCheck)!!.visibility })
        }
    }
}
