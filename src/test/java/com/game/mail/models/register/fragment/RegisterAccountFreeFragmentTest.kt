package com.game.mail.models.register.fragment

import app.mail.core.AppState
import com.game.mail.models.register.RegisterFlow
import com.game.mail.models.register.RegisterFlow.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Account
import standin.smsCodes
import standin.smsKey
import start.StandIns

/** A free mailbox registered from the hub: address, password twice, phone with captcha, SMS code. */
@RunWith(RobolectricTestRunner::class)
class RegisterAccountFreeFragmentTest {

    @Test
    fun registersTheAddressWithThePhoneAndOpensItsLogin() {
        StandIns().use { standIns ->
            val flow = RegisterFlow(standIns)
            flow.click(flow.screen<RegisterBeforeFragment>("RegisterBeforeFragment").binding.b)

            val address = flow.screen<RegisterAccountFreeFragment>("RegisterFreeAccountFragment")
            address.binding.etUserName.setText("Davey Jones7")
            flow.click(address.binding.btnNext)
            val password = flow.screen<RegisterPasswordFragment>("RegisterPasswordFragment")
            waitFor("the address the password is for") { password.binding.tvPasswordHint.text.toString() == "daveyjones7@mail.example" }
            password.binding.inputPassword.setText("Harbour2024")
            password.binding.inputRePassword.setText("Harbour2024")
            flow.click(password.binding.confirmButton)
            val phone = flow.screen<BindPhoneFragment>("BindingPhoneFragment")
            phone.binding.tvCountryCode.text = "+44"
            phone.binding.etPhoneNumber.setText("7700900123")
            flow.click(phone.binding.btnSendCode)
            flow.solveCaptcha()
            val code = flow.screen<RegisterPhoneCodeFragment>("BindingPhoneCodeFragment")
            // smsKey builds the same key the backend stored the code under for +44 7700900123.
            code.binding.verifyCodeView.setText(standIns.backend.smsCodes[smsKey("+44", "7700900123")])

            val login = flow.screen<RegisterFragment>("LoginFragment")
            // The account exists on the backend only once the code step has completed; the !!
            // fails the test otherwise.
            val account = standIns.backend.accounts["daveyjones7@mail.example"]!!
            assertEquals("Harbour2024" to "7700900123", account.password to account.mobile)
            // The login field shows only the local part, daveyjones7, not the full address.
            waitFor("the address in the login") { login.binding.inputAddress.text.toString() == "daveyjones7" }
        }
    }

    @Test
    fun takenAddressIsRefusedAtTheAddressStep() {
        StandIns().use { standIns ->
            standIns.backend.addAccount(Account(3, "daveyjones7@mail.example", "Other2024"))
            val flow = RegisterFlow(standIns)
            flow.click(flow.screen<RegisterBeforeFragment>("RegisterBeforeFragment").binding.b)
            val address = flow.screen<RegisterAccountFreeFragment>("RegisterFreeAccountFragment")
            address.binding.etUserName.setText("daveyjones7")
            flow.click(address.binding.btnNext)

            waitFor("the answer") { address.binding.tvError.text.toString() == AppState.language.ZCNET_USER_EXISTS_STR }
            // The password screen was never added, so the refusal stopped the flow at the address
            // step.
            assertEquals(null, flow.activity.supportFragmentManager.findFragmentByTag("RegisterPasswordFragment"))
        }
    }
}
