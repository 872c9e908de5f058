/*
 * Changes the phone bound to an account, starting from AccountSettingActivity's contentItem row.
 * The new screens open inside an EmptyFragmentActivity built from the intent that the settings
 * started. The test moves through four screens in order. First the old number is confirmed, then
 * its SMS code is entered, then the new number is entered, and finally the new code is entered,
 * with a captcha before each SMS. enterCode reads each code from the backend by a "country number"
 * key and idles the main looper so verification can run.
 */
package com.game.mail.models.reset

import com.game.mail.R
import com.game.mail.models.account.setting.AccountSettingActivity
import com.game.mail.models.account.setting.bindPhoneOf
import com.game.mail.models.account.setting.settingsStandIns
import com.game.mail.models.account.setting.shownFragment
import com.game.mail.models.account.setting.solveCaptcha
import com.game.mail.models.account.setting.startedActivity
import com.game.mail.models.account.setting.waitUntil
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.register.fragment.BindPhoneFragment
import com.game.mail.models.register.fragment.RegisterPhoneCodeFragment
import com.game.mail.room.MailDatabase
import com.game.widget.VerifyCodeView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.smsCodes
import start.StandIns

/** Changing the bound phone, from the account settings' phone row. */
@RunWith(RobolectricTestRunner::class)
class CompletePhoneNumberFragmentTest {

    /**
     * getValue throws if no code was sent to that key, which fails the test at the step where the
     * SMS was expected.
     */
    private fun enterCode(standIns: StandIns, fragment: androidx.fragment.app.Fragment, phone: String) {
        fragment.requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView)!!
            .setText(standIns.backend.smsCodes.getValue(phone))
        // Idling lets the posted verification and the navigation it triggers run before the next
        // screen is looked up.
        ShadowLooper.idleMainLooper()
    }

    /**
     * The old phone, given in full, proves itself with a code; then the new phone gets its own code, and with it
     * the backend replaces the number; the account's row keeps the new one.
     */
    @Test
    fun boundPhoneIsReplaced() {
        settingsStandIns().use { standIns ->
            val account = standIns.seedAccount()
            // Binds a known phone before the settings open, so the contentItem row leads to the
            // change flow instead of a first binding.
            bindPhoneOf(account, "+86", "13800001111")
            val settings = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
            settings.binding.contentItem.performClick()
            // The host is built from the intent the settings started, so it opens on the fragment
            // that intent names.
            val host = Robolectric.buildActivity(EmptyFragmentActivity::class.java, startedActivity(EmptyFragmentActivity::class.java)).setup().get()

            val old = shownFragment<CompletePhoneNumberFragment>(host, "CompletePhoneNumberFragment")
            // The old number is typed without its country code, which the bound phone already
            // carries.
            old.binding.a.setText("13800001111")
            old.binding.g.performClick()
            solveCaptcha()
            // The key joins the country code and number with one space, and the same form holds
            // for the new phone below.
            enterCode(standIns, shownFragment<PhoneCodeFragment>(host, "ResetPasswordBindingPhoneCodeFragment"), "+86 13800001111")

            val new = shownFragment<BindPhoneFragment>(host, "BindingPhoneFragment")
            new.binding.tvCountryCode.text = "+86" // as the area-code picker leaves it
            new.binding.etPhoneNumber.setText("13900004444")
            new.binding.btnSendCode.performClick()
            solveCaptcha()
            enterCode(standIns, shownFragment<RegisterPhoneCodeFragment>(host, "BindingPhoneCodeFragment"), "+86 13900004444")

            // The host finishing marks the end of the change, and only then are the stored values
            // read.
            waitUntil("the change screen closed") { host.isFinishing }
            assertEquals("13900004444", account.mobile)
            // The local account row must hold the new number too, not just the backend.
            assertEquals("13900004444", runBlocking { MailDatabase.getInstance().mailDao().getMailAccountByUid(account.uid) }!!.mobile)
        }
    }
}
