/*
 * Exercises the account settings screen under Robolectric for a seeded account whose phone is
 * bound both on the backend and in its row. The tests tap the safe-login switch and answer its
 * prompt, or walk the cancellation flow through the phone-number fragment, the captcha and the SMS
 * code. Each result is checked on the backend, in the database and in the started screens.
 */
package com.game.mail.models.account.setting

import com.game.mail.R
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.reset.CompletePhoneNumberFragment
import com.game.mail.room.MailDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import com.game.widget.VerifyCodeView
import standin.smsCodes

/** The account settings screen of a signed-in game-mail account with a bound phone. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingActivityTest {

    /**
     * A getter, so every use asks MailDatabase for its DAO again instead of holding one from
     * before the test.
     */
    private val dao get() = MailDatabase.getInstance().mailDao()

    /** The safe-login switch, confirmed, turns two-step login on at the backend and in the account's row. */
    @Test
    fun safeSwitchTurnsSafeLoginOn() {
        settingsStandIns().use { standIns ->
            val account = standIns.seedAccount()
            // The phone is bound before the activity is built.
            bindPhoneOf(account, "+86", "13800001111")
            val activity = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()

            activity.binding.safeSwitch.performClick()
            // tv_right confirms the prompt, and idling the main looper runs the work the click
            // posted.
            clickInDialog(R.id.tv_right)

            // The backend and the row are written off the main thread, so the test polls the
            // stored safeSwitch until it becomes 1.
            waitUntil("the stored switch") { runBlocking { dao.getMailAccountByUid(account.uid)?.safeSwitch } == 1 }
            assertEquals(1, account.safeSwitch)
            assertTrue(activity.binding.safeSwitch.isChecked)
        }
    }

    /** The safe-login prompt cancelled puts the switch back off, and the next tap asks again. */
    @Test
    fun cancelledSafePromptPutsTheSwitchBack() {
        settingsStandIns().use { standIns ->
            bindPhoneOf(standIns.seedAccount(), "+86", "13800001111")
            val activity = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()

            activity.binding.safeSwitch.performClick()
            val prompt = latestDialog()
            // tv_left cancels, and the switch is expected to be unchecked again right after the
            // looper idles.
            clickInDialog(R.id.tv_left)
            assertFalse(activity.binding.safeSwitch.isChecked)
            activity.binding.safeSwitch.performClick()
            // A different dialog object proves the second tap built a new prompt rather than
            // reusing the cancelled one.
            assertNotSame(prompt, latestDialog())
        }
    }

    /**
     * Cancellation asks for the bound phone in full, sends it a code (captcha first), and with the code the
     * backend drops the account; the app removes its rows and, with no account left, goes back to the start.
     */
    @Test
    fun cancellationWithThePhoneCodeRemovesTheAccount() {
        settingsStandIns().use { standIns ->
            val account = standIns.seedAccount()
            bindPhoneOf(account, "+86", "13800001111")
            val settings = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()

            // Starts cancellation; the confirmed prompt makes the settings screen start
            // EmptyFragmentActivity, whose intent is taken to build the host.
            settings.binding.dialogItem.performClick()
            clickInDialog(R.id.tv_right)
            val host = Robolectric.buildActivity(EmptyFragmentActivity::class.java, startedActivity(EmptyFragmentActivity::class.java)).setup().get()
            // single() fails if the host shows no CompletePhoneNumberFragment or more than one.
            val complete = host.supportFragmentManager.fragments.filterIsInstance<CompletePhoneNumberFragment>().single()
            // The number entered matches the one bound at the start of the test.
            complete.binding.a.setText("13800001111")
            complete.binding.g.performClick()
            solveCaptcha()

            // The code fragment is found by tag and counts as ready only once its view exists.
            waitUntil("the code screen") { host.supportFragmentManager.findFragmentByTag("ResetPasswordBindingPhoneCodeFragment")?.view != null }
            // The backend keys its sent codes by country code, a space and the number, so "+86"
            // and "13800001111" give "+86 13800001111"; getValue throws if no code was sent.
            val code = standIns.backend.smsCodes.getValue("+86 13800001111")
            host.supportFragmentManager.findFragmentByTag("ResetPasswordBindingPhoneCodeFragment")!!.requireView()
                .findViewById<VerifyCodeView>(R.id.verifyCodeView)!!.setText(code)
            // Runs the work queued by entering the code, which includes the cancellation request.
            ShadowLooper.idleMainLooper()

            // With no account left the app starts TaskBottomActivity; this waits for that start
            // and drops any other starts queued before it.
            startedActivity(TaskBottomActivity::class.java)
            assertNull(standIns.backend.accounts[account.mailAddress])
            assertNull(runBlocking { dao.getMailAccountByUid(account.uid) })
            assertTrue(dao.getAllMailAccounts().isEmpty())
        }
    }
}
