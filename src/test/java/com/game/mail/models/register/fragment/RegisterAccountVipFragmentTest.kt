/*
 * Covers VIP registration: the prefix rule on the address, the text of a plan's card, and paying
 * for a plan when no billing service can be bound. openPlans drives the hub, the VIP address step
 * and the password step to the plans screen. The plans come from RegisterFlow.vipPlan, set on the
 * backend before the flow starts. The results are read from the backend's own-account orders and
 * accounts and from the STAY_REGISTER_VIP_PAY_TRADE_NO preference.
 */
package com.game.mail.models.register.fragment

import android.widget.TextView
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.models.register.RegisterFlow
import com.game.mail.models.register.RegisterFlow.Companion.waitFor
import com.game.mail.models.register.fragment.pay.PayFragment
import com.game.mail.utils.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ownAccounts
import start.StandIns

/**
 * A VIP address chosen, its password set and a plan paid for: the order is made, but Google Play (not on
 * this machine) takes no payment, so no VIP account is registered; the app keeps the registration pending.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterAccountVipFragmentTest {

    @Test
    fun unpaidPurchaseRegistersNoVipAccount() {
        StandIns().use { standIns ->
            standIns.backend.payments = listOf(RegisterFlow.vipPlan(2, "vip_year"))
            val (flow, pay) = openPlans(standIns)
            waitFor("the plans") { pay.payments.isNotEmpty() }
            flow.click(pay.binding.e)

            // A pending trade number in the preferences shows that the app placed the order and is
            // keeping the registration.
            waitFor("the pending registration") { PreferenceStore.getString("STAY_REGISTER_VIP_PAY_TRADE_NO", "").isNotEmpty() }
            // single() also checks that exactly one order was made for the click.
            val order = standIns.backend.ownAccounts.orders.values.single()
            assertEquals("ace@mail.example" to 2, order.mailAddress to order.vipId)
            assertEquals(order.tradeNo, PreferenceStore.getString("STAY_REGISTER_VIP_PAY_TRADE_NO", ""))
            assertEquals(null, order.receipt)
            assertEquals(null, standIns.backend.accounts["ace@mail.example"])
        }
    }

    /** A plan's card reads as the language's sentence with the plan's items and days. */
    @Test
    fun planCardNamesItsItemsAndDays() {
        StandIns().use { standIns ->
            val item = mapOf("id" to 1, "icon_url" to "", "name" to "无广告", "name_en" to "No ads")
            // Adding "items" to the map replaces the plan's empty list with one item.
            standIns.backend.payments = listOf(RegisterFlow.vipPlan(2, "vip_year") + ("items" to listOf(item)))
            val pay = openPlans(standIns).second
            waitFor("the plan's card") { pay.binding.a.findViewById<TextView>(R.id.tvDesc)?.text?.isNotEmpty() == true }
            // With English loaded, the item's name_en "No ads" fills the first slot and the plan's
            // day_points 10 fills the second.
            assertEquals(String.format(AppState.language.vipPayDefaultDescribeStr, "No ads", 10),
                pay.binding.a.findViewById<TextView>(R.id.tvDesc)!!.text.toString())
        }
    }

    /** Nothing typed as the address: the prefix rule's message, not a crash. */
    @Test
    fun emptyAddressIsRefusedByThePrefixRule() {
        StandIns().use { standIns ->
            val flow = RegisterFlow(standIns)
            flow.click(flow.screen<RegisterBeforeFragment>("RegisterBeforeFragment").binding.e)
            val vip = flow.screen<RegisterAccountVipFragment>("RegisterVipAccountFragment")
            // etUserName is left empty, so confirming yields the prefix rule's message and does
            // not move on to the password step.
            flow.click(vip.binding.tvConfirm)
            assertEquals(AppState.language.mailPreLimitError, vip.binding.tvError.text.toString())
        }
    }

    /** A VIP address chosen and its password set: the plans' screen. */
    private fun openPlans(standIns: StandIns): Pair<RegisterFlow, PayFragment> {
        val flow = RegisterFlow(standIns)
        flow.click(flow.screen<RegisterBeforeFragment>("RegisterBeforeFragment").binding.e)
        val vip = flow.screen<RegisterAccountVipFragment>("RegisterVipAccountFragment")
        vip.binding.etUserName.setText("ace")
        flow.click(vip.binding.tvConfirm)
        val password = flow.screen<RegisterPasswordFragment>("RegisterPasswordFragment")
        password.binding.inputPassword.setText("Harbour2024")
        password.binding.inputRePassword.setText("Harbour2024")
        flow.click(password.binding.confirmButton)
        // The plans screen is found under the tag BindingPhoneFragment.
        return flow to flow.screen<PayFragment>("BindingPhoneFragment")
    }
}
