package com.game.mail.models.register.fragment.pay

import com.game.mail.models.register.RegisterFlow
import com.game.mail.models.register.RegisterFlow.Companion.waitFor
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.GoogleOrderEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ownAccounts
import start.StandIns

/**
 * J22: the Google orders the app kept unverified are reconciled when the hub opens: a charged one is refunded and
 * dropped, one refunded before is dropped, one the backend does not know stays for the next pass.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleOrderViewModelTest {

    private val dao get() = MailDatabase.getInstance().mailDao()

    private fun tokens() = runBlocking(Dispatchers.IO) { dao.getAllGoogleOrders().map { it.purchaseToken }.sorted() }

    @Test
    fun unverifiedOrdersAreRefundedWhenTheHubOpens() {
        StandIns().use { standIns ->
            runBlocking(Dispatchers.IO) {
                listOf("charged", "refunded", "unknown").forEach { token ->
                    dao.insertGoogleOrder(GoogleOrderEntity().apply { purchaseToken = token; productId = "vip_year" })
                }
            }
            RegisterFlow(standIns) {
                paidPurchases["charged"] = "vip_year"
                paidPurchases["refunded"] = "vip_year"
                refunded += "refunded"
            }

            waitFor("the reconciliation") { tokens() == listOf("unknown") }
            assertEquals(setOf("charged", "refunded"), standIns.backend.ownAccounts.refunded)
        }
    }
}
