/*
 * Checks the theme picker end to end. The main screen and its mail list are already alive when a
 * colour is chosen from mail settings. The colour must then be saved under a key built from the
 * account address, repaint the live list's header, and close the picker.
 */
package com.game.mail.models.theme

import android.view.View
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.game.mail.R
import com.game.mail.models.mail.MainActivity
import com.game.mail.models.mail.list.MailListFragment
import com.game.mail.models.mail.setting.MailSettingActivity
import com.game.mail.models.setting.SettingsSteps.opened
import com.game.mail.models.setting.SettingsSteps.signIn
import com.game.mail.utils.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.StandIns

/** The theme colour, picked from mail settings, is stored for the account, and the open mail list takes it. */
@RunWith(RobolectricTestRunner::class)
class ThemeActivityTest {

    @Test
    fun savedColourIsStoredForTheAccountAndAnnounced() {
        StandIns().use { standIns ->
            signIn(standIns)
            // the mail list is open behind the settings, as the app keeps it
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // single() fails if the main screen holds no mail list or more than one.
            val mailList = main.supportFragmentManager.fragments.filterIsInstance<MailListFragment>().single()
            val mailSettings = Robolectric.buildActivity(MailSettingActivity::class.java).setup().get()
            // The imapSmtp view is the entry clicked here to start ThemeActivity, which opened
            // then builds.
            mailSettings.binding.imapSmtp.performClick()
            val theme = opened(mailSettings, ThemeActivity::class.java)
            // vColorE91F63 is the colour choice whose hex code the assertions below expect.
            theme.binding.vColorE91F63.performClick()
            theme.findViewById<View>(R.id.tvSave)!!.performClick()
            ShadowLooper.idleMainLooper()

            // The key is the ThemeColor_ prefix followed by the account address, and the value is
            // the hex code without a leading #.
            assertEquals("E91F63", PreferenceStore.getString("ThemeColor_ann@mail.example"))
            // told by the ColorEvent, the mail list repaints its header
            assertEquals(Color.parseColor("#E91F63"), (mailList.binding.layoutHead.headBackground.background as ColorDrawable).color)
            assertTrue(theme.isFinishing)
        }
    }
}
