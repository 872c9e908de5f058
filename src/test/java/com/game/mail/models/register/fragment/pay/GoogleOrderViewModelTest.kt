/*
 * Tests how Google Play orders that the app stored unverified are matched against the backend, and
 * how a purchase the app reports but cannot consume gets refunded. Orders live as
 * GoogleOrderEntity rows in Room, and tokens() reads their purchase tokens so the results can be
 * compared. In the first test the rows are written before RegisterFlow starts, and the builder
 * block tells the backend which tokens were paid or already refunded. The second test reopens a
 * pending VIP registration, places an order, then reaches PayFragment's GooglePayManager by
 * reflection and hands it a purchase through PurchaseUpdateListener, as the billing client would.
 */
package com.game.mail.models.register.fragment.pay

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.game.mail.googlepay.GooglePayManager
import com.game.mail.googlepay.PurchaseUpdateListener
import com.game.mail.models.register.RegisterFlow
import com.game.mail.models.register.RegisterFlow.Companion.waitFor
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.GoogleOrderEntity
import com.game.mail.utils.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ownAccounts
import start.StandIns

/**
 * The Google orders the app kept unverified are reconciled when the hub opens: a charged one is refunded and
 * dropped, one refunded before is dropped, one the backend does not know stays for the next pass. A purchase the
 * payment screen cannot consume is refunded at once.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleOrderViewModelTest {

    /**
     * A getter, so the DAO is looked up on every use instead of once when the test object is
     * built.
     */
    private val dao get() = MailDatabase.getInstance().mailDao()

    /**
     * Sorted, so comparing with a list literal does not depend on the order the rows come back in.
     */
    private fun tokens() = runBlocking(Dispatchers.IO) { dao.getAllGoogleOrders().map { it.purchaseToken }.sorted() }

    @Test
    fun unverifiedOrdersAreRefundedWhenTheHubOpens() {
        StandIns().use { standIns ->
            runBlocking(Dispatchers.IO) {
                // The rows must exist before RegisterFlow is created, because reconciliation runs
                // as the hub opens.
                listOf("charged", "refunded", "unknown").forEach { token ->
                    dao.insertGoogleOrder(GoogleOrderEntity().apply { purchaseToken = token; productId = "vip_year" })
                }
            }
            RegisterFlow(standIns) {
                // Only charged and refunded are known as paid. The backend has no record of
                // unknown, so that row must survive the pass.
                paidPurchases["charged"] = "vip_year"
                paidPurchases["refunded"] = "vip_year"
                refunded += "refunded"
            }

            // Polls until two of the three rows are gone. For example, charged is refunded and
            // then dropped, refunded is dropped as it stands, and unknown is kept.
            waitFor("the reconciliation") { tokens() == listOf("unknown") }
            // The set holds refunded because the builder put it there, and charged because this
            // pass refunded it. A second refund of refunded would not change a set, so this does
            // not prove it was skipped.
            assertEquals(setOf("charged", "refunded"), standIns.backend.ownAccounts.refunded)
        }
    }

    @Test
    fun chargedPurchaseTheAppCannotConsumeIsRefunded() {
        StandIns().use { standIns ->
            standIns.backend.payments = listOf(RegisterFlow.vipPlan(2, "vip_year"))
            val flow = RegisterFlow(standIns) {
                paidPurchases["tok-paid"] = "vip_year"
                // a VIP registration left at its payment a minute ago: the hub reopens the payment
                PreferenceStore.put("STAY_REGISTER_ACCOUNT", "ace@mail.example", true)
                PreferenceStore.put("STAY_REGISTER_PASSWORD", "Harbour2024", true)
                PreferenceStore.put("STAY_REGISTER_IS_VIP", true, true)
                PreferenceStore.put("STAY_REGISTER_TIME", System.currentTimeMillis() - 60_000, true)
            }
            // PayFragment appears under the tag BindingPhoneFragment.
            val pay = flow.screen<PayFragment>("BindingPhoneFragment")
            // The plans load asynchronously, and the click below needs them in place.
            waitFor("the plans") { pay.payments.isNotEmpty() }
            flow.click(pay.binding.e)
            waitFor("the order") { standIns.backend.ownAccounts.orders.isNotEmpty() }

            // Play reports the purchase to the app's listener; the app cannot consume it (Play is not connected)
            val manager = (PayFragment::class.java.getDeclaredField("googlePayHelperDelegate")
                .apply { isAccessible = true }.get(pay) as Lazy<*>).value as GooglePayManager
            val purchase = Purchase("""{"orderId":"GPA.3301","packageName":"com.game.mail","productId":"vip_year",""" +
                """"purchaseToken":"tok-paid","purchaseState":0,"obfuscatedAccountId":"${standIns.backend.ownAccounts.orders.keys.single()}"}""", "")
            // Response code 0 is BillingClient's OK, so the listener handles the purchase as a
            // success and tries to consume it.
            PurchaseUpdateListener(manager).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase))

            // Both conditions are needed: the backend has recorded the refund, and no local order
            // row is left over for a later reconciliation.
            waitFor("the refund") { "tok-paid" in standIns.backend.ownAccounts.refunded && tokens().isEmpty() }
            // The refunded payment must not have registered the pending VIP account at the
            // backend.
            assertEquals(null, standIns.backend.accounts["ace@mail.example"])
        }
    }
}
