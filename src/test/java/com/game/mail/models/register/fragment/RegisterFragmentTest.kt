/*
 * Drives the login screen end to end against the backend and mail server that StandIns holds, then
 * checks what reached the local Room database. Each test seeds one backend account whose mailbox
 * password is encrypted with MailCrypto under the account's secret, builds a RegisterFlow, and
 * calls logIn, which types the credentials and clears the first captcha. The tests then split on
 * the backend's answer. A plain login stores the account and starts TaskBottomActivity. A
 * safe-login account must first pass an SMS code. A wrong password leaves the database without a
 * row.
 */
package com.game.mail.models.register.fragment

import android.view.View
import app.mail.core.AppState
import app.mail.core.MailCrypto
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.register.RegisterFlow
import com.game.mail.models.register.RegisterFlow.Companion.waitFor
import com.game.mail.models.reset.PhoneCodeFragment
import com.game.mail.room.MailDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Account
import standin.ownAccounts
import standin.smsCodes
import standin.smsKey
import start.StandIns

/** Logging in to a game-mail account from the hub, with the captcha, and with the safe-login SMS code. */
@RunWith(RobolectricTestRunner::class)
class RegisterFragmentTest {

    /** A backend account whose mailbox the own mail server keeps under the password its memo and secret make. */
    private fun StandIns.carol(): Account = backend.addAccount(Account(7, "carol@mail.example", "Secret-pw1", mobile = "5550100", countryCode = "+1"))
        .also { mail.setUser(it.mailAddress, it.mailAddress, MailCrypto.encrypt("", it.secret)) }

    /**
     * Returns the login fragment so a caller can read its error views later. solveCaptcha comes
     * after the next click, and the safe-login test needs a second captcha for its SMS step.
     */
    private fun RegisterFlow.logIn(name: String, password: String): RegisterFragment {
        click(screen<RegisterBeforeFragment>("RegisterBeforeFragment").binding.a)
        // The tag and the type argument differ on purpose: the tag is LoginFragment while the type
        // is RegisterFragment.
        val login = screen<RegisterFragment>("LoginFragment")
        login.binding.inputAddress.setText(name)
        login.binding.inputPassword.setText(password)
        click(login.binding.tvNext)
        solveCaptcha()
        return login
    }

    /**
     * Yields null when no row exists for the address, and the failing cases assert exactly that.
     * The query runs on Dispatchers.IO inside runBlocking, so Room is not queried on the main
     * thread.
     */
    private fun storedAccount(address: String) =
        runBlocking(Dispatchers.IO) { MailDatabase.getInstance().mailDao().getAccountViewByAccount(address)?.accountEntity }

    @Test
    fun loginStoresTheMailboxAndOpensTheMailScreens() {
        StandIns().use { standIns ->
            val carol = standIns.carol()
            val flow = RegisterFlow(standIns)
            flow.logIn("carol", "Secret-pw1")

            waitFor("the mail screens") { flow.started().any { it.component?.className == TaskBottomActivity::class.java.name } }
            // The non-null assertion fails the test at once if login finished without writing the
            // row.
            val stored = storedAccount(carol.mailAddress)!!
            // The stored password must be the same encrypted value handed to the mail server in
            // carol(), not the typed Secret-pw1.
            assertEquals(MailCrypto.encrypt("", carol.secret), stored.password)
            // The local row links back to the backend account through its uid, 7 here.
            assertEquals(carol.uid, stored.gameUID)
        }
    }

    @Test
    fun safeLoginWaitsForTheSmsCodeSentToThePhone() {
        StandIns().use { standIns ->
            val carol = standIns.carol()
            val flow = RegisterFlow(standIns)
            // The address must join safeLogin before logIn, because the backend decides on the
            // phone step when the login request arrives.
            standIns.backend.ownAccounts.safeLogin += carol.mailAddress
            flow.logIn("carol", "Secret-pw1")

            // The safe-login step reuses the reset flow's PhoneCodeFragment, under that flow's
            // tag.
            val phoneCode = flow.screen<PhoneCodeFragment>("ResetPasswordBindingPhoneCodeFragment")
            // No row exists yet, so a login that skipped the phone step would be caught here.
            assertEquals(null, storedAccount(carol.mailAddress))
            flow.solveCaptcha()
            // The code is keyed by the same country code and mobile the account was created with.
            // The wait is needed because the SMS is sent asynchronously after the captcha.
            waitFor("the SMS code") { standIns.backend.smsCodes.containsKey(smsKey("+1", "5550100")) }
            // Filling verifyCodeView is all that submits the code; no button is pressed.
            phoneCode.binding.verifyCodeView.setText(standIns.backend.smsCodes[smsKey("+1", "5550100")])

            waitFor("the mail screens") { flow.started().any { it.component?.className == TaskBottomActivity::class.java.name } }
            assertEquals(carol.uid, storedAccount(carol.mailAddress)!!.gameUID)
        }
    }

    @Test
    fun wrongPasswordIsShownUnderThePasswordAndStoresNothing() {
        StandIns().use { standIns ->
            val carol = standIns.carol()
            val flow = RegisterFlow(standIns)
            val login = flow.logIn("carol", "Secret-pw2")

            // The backend's answer arrives asynchronously, so the test polls the error view's
            // visibility instead of reading it at once.
            waitFor("the answer") { login.binding.tvPasswordError.visibility == View.VISIBLE }
            // The expected text comes from the current language table, so the check holds whatever
            // language AppState is in.
            assertEquals(AppState.language.PASSWORD_ERROR_TIP_STR, login.binding.tvPasswordError.text.toString())
            assertEquals(null, storedAccount(carol.mailAddress))
        }
    }
}
