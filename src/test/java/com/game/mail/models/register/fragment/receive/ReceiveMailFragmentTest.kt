/*
 * Drives the code-entry screen in two modes. In the first it is opened from the link on the VIP
 * registration screen and takes a receive code; in the second it opens straight from the hub when
 * the backend's android settings ask for an invitation. For a receive code, the backend's answer
 * shows a dialog offering the code's address, then a password screen, and the test finishes once
 * EmptyFragmentActivity starts. An unknown code must leave the backend's message in tvError with
 * the loading dialog gone. openReceive holds the steps from the hub to the receive screen that
 * both receive-code tests share.
 */
package com.game.mail.models.register.fragment.receive

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.register.RegisterFlow
import com.game.mail.models.register.RegisterFlow.Companion.waitFor
import com.game.mail.models.register.fragment.RegisterAccountFreeFragment
import com.game.mail.models.register.fragment.RegisterAccountVipFragment
import com.game.mail.models.register.fragment.RegisterBeforeFragment
import com.game.mail.models.register.fragment.RegisterPasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.ReceiveCode
import standin.ownAccounts
import start.StandIns

/**
 * A receive code from the VIP screen's link grants its VIP address, registered with the chosen password; an
 * invite code (the server's invitation mode) opens the free registration.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiveMailFragmentTest {

    @Test
    fun receiveCodeRegistersItsVipAddress() {
        StandIns().use { standIns ->
            standIns.backend.payments = listOf(RegisterFlow.vipPlan(2, "vip_year"))
            // vipId 2 matches the single plan seeded above, so the code grants a plan the backend
            // offers.
            val flow = RegisterFlow(standIns) { codes["RC-2024"] = ReceiveCode("RC-2024", "ace@mail.example", vipId = 2) }
            val receive = openReceive(flow)
            receive.binding.etCode.setText("RC-2024")
            flow.click(receive.binding.btnConfirm)
            // The offer arrives as a dialog. The test polls the latest dialog until it holds
            // tv_receive_mail, because an earlier dialog may still be the latest one.
            waitFor("the offer") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_receive_mail) != null }
            flow.click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_receive_mail)!!)
            val password = flow.screen<RegisterPasswordFragment>("RegisterPasswordFragment")
            password.binding.inputPassword.setText("Harbour2024")
            password.binding.inputRePassword.setText("Harbour2024")
            flow.click(password.binding.confirmButton)

            // The start of EmptyFragmentActivity marks the end of the flow, so the assertions
            // below are read only after it.
            waitFor("the login") { flow.started().any { it.component?.className == EmptyFragmentActivity::class.java.name } }
            val account = standIns.backend.accounts["ace@mail.example"]!!
            // Comparing a pair checks the chosen password and the granted plan in one assertion.
            assertEquals("Harbour2024" to 2, account.password to account.vipId)
            // Using the code took its remaining count down to zero.
            assertEquals(0, standIns.backend.ownAccounts.codes["RC-2024"]!!.leftCount)
        }
    }

    @Test
    fun unknownReceiveCodeShowsTheBackendsMessageAndEndsTheLoading() {
        StandIns().use { standIns ->
            val flow = RegisterFlow(standIns)
            val receive = openReceive(flow)
            receive.binding.etCode.setText("RC-NONE")
            flow.click(receive.binding.btnConfirm)
            // isShown also needs the view's ancestors to be visible, so a message set on a hidden
            // view would not satisfy the wait.
            waitFor("the message") { receive.binding.tvError.isShown }
            assertEquals(AppState.language.RECEIVE_CODE_NOT_FOUND_STR, receive.binding.tvError.text.toString())
            // The latest dialog is the one opened for the request, and it must be closed once the
            // error is shown.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
    }

    /** The VIP screen's link to the receive-code screen, from the hub. */
    private fun openReceive(flow: RegisterFlow): ReceiveMailFragment {
        flow.click(flow.screen<RegisterBeforeFragment>("RegisterBeforeFragment").binding.e)
        val link = flow.screen<RegisterAccountVipFragment>("RegisterVipAccountFragment").binding.tvUpgrade
        (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(link) }
        // The fragment type is inferred from the return type.
        return flow.screen("ReceiveMailFragment")
    }

    @Test
    fun inviteCodeOfTheHubOpensTheFreeRegistrationWithIt() {
        StandIns().use { standIns ->
            // the server asks new users for an invitation
            standIns.backend.android = standIns.backend.android + ("model_switch" to true)
            // The invite code carries a total count of 5 and no address, unlike a receive code.
            val flow = RegisterFlow(standIns) { codes["INV-77"] = ReceiveCode("INV-77", totalCount = 5) }
            flow.click(flow.screen<RegisterBeforeFragment>("RegisterBeforeFragment").binding.b)
            val invite = flow.screen<ReceiveMailFragment>("ReceiveMailFragment")
            invite.binding.etCode.setText("INV-77")
            flow.click(invite.binding.btnConfirm)

            // Read without a wait: the free registration screen must hold the exact code typed in.
            assertEquals("INV-77", flow.screen<RegisterAccountFreeFragment>("RegisterFreeAccountFragment").inviteCode)
        }
    }
}
