package com.game.mail.models.register.fragment

import com.game.mail.R
import com.game.mail.models.account.setting.AccountSettingActivity
import com.game.mail.models.account.setting.settingsStandIns
import com.game.mail.models.account.setting.shownFragment
import com.game.mail.models.account.setting.solveCaptcha
import com.game.mail.models.account.setting.startedActivity
import com.game.mail.models.account.setting.waitUntil
import com.game.mail.models.empty.EmptyFragmentActivity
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

/** Binding a phone to a game-mail account that has none, from the account settings' phone row. */
@RunWith(RobolectricTestRunner::class)
class BindPhoneFragmentTest {

    /** The phone gets a code (after the captcha), and with it the backend binds the phone; the row keeps it. */
    @Test
    fun phoneIsBoundWithItsCode() {
        settingsStandIns().use { standIns ->
            val account = standIns.seedAccount()
            val settings = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
            settings.binding.contentItem.performClick()
            // Robolectric only records the start, so the host is built by hand from the intent
            // that the row's click recorded.
            val host = Robolectric.buildActivity(EmptyFragmentActivity::class.java, startedActivity(EmptyFragmentActivity::class.java)).setup().get()

            val bind = shownFragment<BindPhoneFragment>(host, "BindingPhoneFragment")
            bind.binding.tvCountryCode.text = "+86" // as the area-code picker leaves it
            bind.binding.etPhoneNumber.setText("13800003333")
            bind.binding.btnSendCode.performClick()
            solveCaptcha()

            val code = shownFragment<RegisterPhoneCodeFragment>(host, "BindingPhoneCodeFragment")
            code.requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView)!!
                .setText(standIns.backend.smsCodes.getValue("+86 13800003333"))
            ShadowLooper.idleMainLooper()

            // The host closing is the sign that the bind finished; both account checks follow only
            // after it.
            waitUntil("the binding screen closed") { host.isFinishing }
            assertEquals("13800003333", account.mobile)
            assertEquals("+86", account.countryCode)
            // runBlocking is needed because the DAO lookup suspends; it reads the row stored
            // locally for the account's uid.
            assertEquals("13800003333", runBlocking { MailDatabase.getInstance().mailDao().getMailAccountByUid(account.uid) }!!.mobile)
        }
    }
}
