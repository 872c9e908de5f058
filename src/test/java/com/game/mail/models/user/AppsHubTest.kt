package com.game.mail.models.user

import android.content.Intent
import com.game.mail.models.miniprogram.MiniProgramActivity
import com.game.mail.models.niefantuan.GameScreens.holders
import com.game.mail.models.niefantuan.GameScreens.signIn
import com.game.mail.models.niefantuan.GameScreens.waitUntil
import com.game.mail.models.prepare.PrepareActivity
import com.game.mail.models.prepare.PrepareStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.HubApp
import standin.hubApps
import standin.player
import start.StandIns

/** J50: the apps hub of the account screen, and the preparation an app asks for before it opens. */
@RunWith(RobolectricTestRunner::class)
class AppsHubTest {

    /** The account screen with its app list loaded; a tap on the first app. */
    private fun tapFirstApp(): UserActivity {
        signIn()
        val user = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        waitUntil { holders(user.binding.f).isNotEmpty() }
        holders(user.binding.f).first().itemView.performClick()
        return user
    }

    @Test
    fun anAppAsksForAuthorizationThenOpens() {
        StandIns().use { standIns ->
            val ann = standIns.seedAccount()
            standIns.backend.hubApps = listOf(HubApp(7, "Quiz", "${standIns.backend.url}files/quiz.html", needAuthorization = 1))
            val prepare = shadowOf(tapFirstApp()).nextStartedActivity
            assertEquals(PrepareActivity::class.java.name, prepare.component?.className)
            assertEquals(arrayListOf(PrepareStep.APP_AUTH), prepare.getSerializableExtra("INTENT_STEPS"))

            val activity = Robolectric.buildActivity(PrepareActivity::class.java, prepare).setup().get()
            activity.binding.tvNext.performClick()
            waitUntil { activity.isFinishing }

            assertTrue(player(ann).authorized)
            val app: Intent = shadowOf(activity).nextStartedActivity
            assertEquals(MiniProgramActivity::class.java.name, app.component?.className)
            assertEquals("${standIns.backend.url}files/quiz.html", app.getStringExtra("url"))
            assertEquals(7, app.getIntExtra("id", 0))
        }
    }

    @Test
    fun aVipAppStaysClosedToOthers() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            standIns.backend.hubApps = listOf(HubApp(8, "Vault", "${standIns.backend.url}files/vault.html", needVip = 1))
            val user = tapFirstApp()
            assertNull(shadowOf(user).nextStartedActivity)
            assertFalse(user.isFinishing)
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        }
    }
}
