/*
 * Runs the password reset inside an EmptyFragmentActivity that is opened straight on the reset
 * fragment, in four steps: address, full phone with captcha, SMS code, then the new password
 * entered twice. The fragment types and their tags are crossed. ResetPasswordFragment2 sits under
 * the tag ResetPasswordFragment, and ResetPasswordFragment sits under NewPasswordFragment. The
 * result is read from the backend account object after the host finishes.
 */
package com.game.mail.models.reset

import com.game.mail.R
import com.game.mail.models.account.setting.shownFragment
import com.game.mail.models.account.setting.solveCaptcha
import com.game.mail.models.account.setting.waitUntil
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.widget.VerifyCodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.Account
import standin.smsCodes
import com.game.mail.models.account.setting.settingsStandIns

/** The password reset, opened from the login screen's "forgot" link. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordFragment2Test {

    /**
     * The address names its bound phone, the phone given in full gets a code (after the captcha), the code is
     * checked, and the new password entered twice becomes the account's password at the backend.
     */
    @Test
    fun resetSetsTheNewPassword() {
        settingsStandIns().use { standIns ->
            val account = standIns.backend.addAccount(
                Account(7, "kim@mail.example", "old-pass1", mobile = "13800002222", countryCode = "+86"))
            // createIntent names the first fragment by tag, and the last argument is null.
            val host = Robolectric.buildActivity(EmptyFragmentActivity::class.java,
                EmptyFragmentActivity.createIntent(RuntimeEnvironment.getApplication(), "ResetPasswordFragment", null)).setup().get()

            val address = shownFragment<ResetPasswordFragment2>(host, "ResetPasswordFragment")
            address.binding.etUserName.setText("kim@mail.example")
            address.binding.btnNext.performClick()

            val phone = shownFragment<CompletePhoneNumberFragment>(host, "CompletePhoneNumberFragment")
            // The full number must match the account's mobile, since the address alone only names
            // the bound phone.
            phone.binding.a.setText("13800002222")
            phone.binding.g.performClick()
            solveCaptcha()

            val code = shownFragment<PhoneCodeFragment>(host, "ResetPasswordBindingPhoneCodeFragment")
            code.requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView)!!
                .setText(standIns.backend.smsCodes.getValue("+86 13800002222"))
            // Idling runs the code check and the move to the new-password screen.
            ShadowLooper.idleMainLooper()

            val newPassword = shownFragment<ResetPasswordFragment>(host, "NewPasswordFragment")
            newPassword.binding.a.setText("new-pass22")
            newPassword.binding.b.setText("new-pass22")
            newPassword.binding.j.performClick()

            // The host finishing marks the end of the reset before the backend is read.
            waitUntil("the reset screen closed") { host.isFinishing }
            assertEquals("new-pass22", account.password)
            // Empty afterwards: the backend dropped the code once it was used, so it cannot be
            // replayed.
            assertTrue(standIns.backend.smsCodes.isEmpty())
        }
    }
}
