package com.game.mail.models.user

import android.content.Intent
import android.view.WindowManagerGlobal
import android.webkit.WebView
import com.game.mail.widget.CaptchaView
import com.game.mail.widget.TencentCaptchaWebView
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
import standin.smsCodes
import start.StandIns

/** The apps hub of the account screen, and the preparation an app asks for before it opens. */
@RunWith(RobolectricTestRunner::class)
class AppsHubTest {

    /** The account screen with its app list loaded; a tap on the first app. */
    private fun tapFirstApp(): UserActivity {
        // Signing in comes before the screen is built, so the hub loads for a signed-in account.
        signIn()
        val user = Robolectric.buildActivity(UserActivity::class.java).setup().get()
        // The hub list loads asynchronously; the wait ends once f has at least one bound holder.
        waitUntil { holders(user.binding.f).isNotEmpty() }
        holders(user.binding.f).first().itemView.performClick()
        return user
    }

    @Test
    fun anAppAsksForAuthorizationThenOpens() {
        StandIns().use { standIns ->
            val ann = standIns.seedAccount()
            // needAuthorization = 1 is the flag that sends the tap through preparation first.
            standIns.backend.hubApps = listOf(HubApp(7, "Quiz", "${standIns.backend.url}files/quiz.html", needAuthorization = 1))
            val prepare = shadowOf(tapFirstApp()).nextStartedActivity
            assertEquals(PrepareActivity::class.java.name, prepare.component?.className)
            // The steps travel as a serializable list, and only the authorization step is
            // expected.
            assertEquals(arrayListOf(PrepareStep.APP_AUTH), prepare.getSerializableExtra("INTENT_STEPS"))

            val activity = Robolectric.buildActivity(PrepareActivity::class.java, prepare).setup().get()
            // tvNext carries out the step, and the screen finishes once it is done.
            activity.binding.tvNext.performClick()
            waitUntil { activity.isFinishing }

            assertTrue(player(ann).authorized)
            val app: Intent = shadowOf(activity).nextStartedActivity
            assertEquals(MiniProgramActivity::class.java.name, app.component?.className)
            assertEquals("${standIns.backend.url}files/quiz.html", app.getStringExtra("url"))
            // The mini program receives the hub entry's url and id.
            assertEquals(7, app.getIntExtra("id", 0))
        }
    }

    @Test
    fun aVipAppStaysClosedToOthers() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            standIns.backend.hubApps = listOf(HubApp(8, "Vault", "${standIns.backend.url}files/vault.html", needVip = 1))
            val user = tapFirstApp()
            // No activity is started and the screen stays open, so the dialog is the only response
            // to the tap.
            assertNull(shadowOf(user).nextStartedActivity)
            assertFalse(user.isFinishing)
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        }
    }

    /** The phone step: the captcha shows over the screen, and its answer sends the code to the phone. */
    @Test
    fun thePhoneStepsCaptchaShowsAndItsAnswerSendsTheCode() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            standIns.backend.hubApps = listOf(HubApp(9, "Chat", "${standIns.backend.url}files/chat.html", needMobile = 1))
            // The preparation screen is built from the intent that the tap started.
            val activity = Robolectric.buildActivity(PrepareActivity::class.java, shadowOf(tapFirstApp()).nextStartedActivity).setup().get()
            activity.binding.etPhone.setText("13800002222")
            activity.binding.tvSendCode.performClick()

            // WindowManagerGlobal keeps root views by window name, and the last name is the newest
            // window.
            val global = WindowManagerGlobal.getInstance()
            // shown in a window of its own, the top one, over the loading
            val captcha = global.getRootView(global.viewRootNames.last()) as CaptchaView
            waitUntil { captcha.isShown }
            // the page's part: solved, its script calls the app back with a ticket
            (shadowOf(captcha.getChildAt(0) as WebView).getJavascriptInterface("jsBridge") as TencentCaptchaWebView.JsBridge)
                .callback("0", "tr03-ticket-5a1", "@r4nd", "0", "")
            // the captcha's window closes, and the code goes to the phone
            waitUntil { !captcha.isAttachedToWindow && standIns.backend.smsCodes.keys.any { it.endsWith("13800002222") } }
        }
    }
}
