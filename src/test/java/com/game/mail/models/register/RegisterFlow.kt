package com.game.mail.models.register

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.mail.core.AccountSession
import com.game.mail.App
import com.game.mail.viewmodel.ConfigViewModel
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import androidx.fragment.app.Fragment
import com.game.mail.utils.PreferenceStore
import com.game.mail.widget.TencentCaptchaWebView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.OwnAccountState
import standin.ownAccounts
import start.StandIns

/**
 * The onboarding screens as a new user meets them (group ownacct1's tests): RegisterFragmentActivity opened as
 * WelcomeActivity opens it without accounts (texts loaded, privacy already agreed, nothing pending), the own-account
 * stand-in state empty unless a test prepares it (and the app's preferences with it).
 */
class RegisterFlow(val standIns: StandIns, prepare: OwnAccountState.() -> Unit = {}) {
    // Assigned at the end of init, after every reset, so the activity starts from the prepared
    // state.
    val activity: RegisterFragmentActivity

    init {
        PreferenceStore.put("POLICY", 1, true)
        // These keys are removed before the activity starts, so no pending registration from an
        // earlier test is present.
        listOf("invitationModel", "STAY_REGISTER_ACCOUNT", "STAY_REGISTER_PASSWORD", "STAY_REGISTER_IS_VIP",
            "STAY_REGISTER_TIME", "STAY_REGISTER_VIP_PAY_TRADE_NO").forEach { PreferenceStore.remove(it, true) }
        // The state is cleared before prepare runs, so a test sees only what its prepare block
        // adds.
        standIns.backend.ownAccounts.apply { clear(); prepare() }
        // payments is nulled here, so the wait at the end of init proves that this activity loaded
        // the config.
        AccountSession.payments = null
        AccountSession.isInitialized = false
        // WelcomeActivity has loaded the texts before it opens the hub
        val app = RuntimeEnvironment.getApplication() as App
        runBlocking { ViewModelProvider(app)[ConfigViewModel::class.java].applyLanguage("en") }
        // no Play Store on this machine: its billing service cannot be bound, so purchases stay unpaid
        shadowOf(app).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND")
        // as on a device, unbinding a service does not report it disconnected (the billing client unbinds first
        // on every connect, and the app reconnects on every disconnect)
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        // setup() moves the activity through create, start and resume.
        activity = Robolectric.buildActivity(RegisterFragmentActivity::class.java).setup().get()
        // the hub has loaded the config (its payment plans)
        waitFor("the config") { AccountSession.payments != null }
    }

    /** The screen on top of the register back stack under [tag], once it is there. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> screen(tag: String): T {
        // The wait is for resumed, not merely added, so the fragment's view and binding exist when
        // it is returned; a wrong T fails only where the result is used.
        waitFor("screen $tag") {
            activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true
        }
        return activity.supportFragmentManager.findFragmentByTag(tag) as T
    }

    fun click(view: View) {
        view.performClick()
        // Idling after the click runs the work the click posted, such as fragment transactions.
        ShadowLooper.idleMainLooper()
    }

    /** Plays the captcha page's part: its script calls the app's jsBridge with a solved ticket. */
    fun solveCaptcha() {
        waitFor("the captcha") { captchaView() != null }
        val bridge = shadowOf(captchaView()).getJavascriptInterface("jsBridge") as TencentCaptchaWebView.JsBridge
        // The bridge object is the one the app registered under "jsBridge". System.nanoTime makes
        // each ticket distinct across calls.
        bridge.callback("0", "tr03-ticket-" + System.nanoTime(), "@r4nd", "undefined", "undefined")
        ShadowLooper.idleMainLooper()
    }

    /** The activities the screens started since the last call. */
    fun started(): List<Intent> = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    // Only the latest dialog, and only while it is showing, is searched for the captcha view.
    private fun captchaView(): TencentCaptchaWebView? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { find(it) }

    private fun find(view: View): TencentCaptchaWebView? = view as? TencentCaptchaWebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    companion object {
        /** A VIP plan of the config (`payment`), sold on Google Play as [product]: a year for 19.99. */
        fun vipPlan(id: Int, product: String): Map<String, Any?> = mapOf(
            "id" to id, "items" to emptyList<Any>(), "points" to 0, "day_points" to 10, "duration" to 365 * 86400,
            "year" to 1, "month" to 0, "day" to 0, "money" to 1999, "discounts" to emptyList<Any>(), "color" to "FFD700FF",
            "google_pay" to mapOf("productIdentifier" to product, "introductoryPriceUS" to "19.99",
                "introductoryPriceCN" to "", "quantity" to 1, "ProductDescribe" to "", "isForeverVip" to false,
                "pay_switch" to 1),
        )

        /** Runs the main looper until [condition] holds (work on Dispatchers.IO finishes on real threads); 30 s at most. */
        fun waitFor(what: String, condition: () -> Boolean) {
            // When idleUntil reports the condition never held, check throws IllegalStateException
            // naming what was awaited.
            check(start.idleUntil(done = condition)) { "timed out waiting for $what" }
        }
    }
}
