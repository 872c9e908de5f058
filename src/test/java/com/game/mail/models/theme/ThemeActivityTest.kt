package com.game.mail.models.theme

import android.view.View
import bus.EventBus
import com.game.mail.R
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

/** J43: the theme colour, picked from mail settings, is stored for the account and announced to the mail lists. */
@RunWith(RobolectricTestRunner::class)
class ThemeActivityTest {

    @Test
    fun savedColourIsStoredForTheAccountAndAnnounced() {
        StandIns().use { standIns ->
            signIn(standIns)
            val mailSettings = Robolectric.buildActivity(MailSettingActivity::class.java).setup().get()
            val announced = mutableListOf<Any?>()
            EventBus.get("ColorEvent").observe<Any?>(mailSettings) { announced += it }
            mailSettings.binding.imapSmtp.performClick()
            val theme = opened(mailSettings, ThemeActivity::class.java)
            theme.binding.vColorE91F63.performClick()
            theme.findViewById<View>(R.id.tvSave)!!.performClick()
            ShadowLooper.idleMainLooper()

            assertEquals("E91F63", PreferenceStore.getString("ThemeColor_ann@mail.example"))
            assertEquals(1, announced.size)
            assertTrue(theme.isFinishing)
        }
    }
}
