package com.game.mail.net

import app.mail.core.AccountSession
import com.game.mail.net.response.BaseResponse
import com.game.mail.room.entity.AccountView
import com.game.mail.room.entity.MailAccountEntity
import kotlinx.coroutines.runBlocking
import mail.api.MailApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Account
import standin.BackendStandIn

/** The backend client (MailApiClient through RetrofitHolder, pointed by HostSettings) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackendClientTest {

    /**
     * JUnit creates a new instance for each test method, so this reset runs before every test and
     * clears what an earlier test seeded.
     */
    private val backend = BackendStandIn.instance.apply { reset() }

    /**
     * Only token and secret are set; the rest of the session's account keeps its default values.
     */
    private fun signIn(account: Account) {
        AccountSession.currentAccount = AccountView().apply {
            mailAccountEntity = MailAccountEntity().apply { token = account.token; secret = account.secret }
        }
    }

    @Test
    fun configCallBringsTheSeededConfig() = runBlocking {
        backend.android = BackendStandIn.androidVersion("2.3.0", minVersion = "2.0.0")
        backend.payments = listOf(mapOf("id" to 7, "money" to 1999, "items" to emptyList<Any>(),
            "discounts" to listOf(mapOf("discount" to 0.8, "discount_money" to 1599))))

        val response = MailApiClient.INSTANCE.getMailConfig()

        assertEquals(BaseResponse.CODE_SUCCESS, response.error_code)
        assertEquals("2.3.0", response.data.packageData.android.version)
        assertEquals("2.0.0", response.data.packageData.android.min_version)
        assertEquals(1999, response.data.payment.single().money)
        assertEquals(1599, response.data.payment.single().discounts.single().discount_money)
    }

    @Test
    fun pushTokenReachesEveryAccountOfTheDeviceAndIsRevokedUnderEachAccountsSecret() = runBlocking {
        val alice = backend.addAccount(Account(1, "alice@mail.example", "pw"))
        val bob = backend.addAccount(Account(2, "bob@mail.example", "pw"))
        signIn(alice)

        // Only alice's token is passed, yet both accounts get the push token afterwards.
        val set = MailApiClient.INSTANCE.setPushToken("fcm-1", "[2]", alice.token)
        assertEquals(BaseResponse.CODE_SUCCESS, set.error_code)
        assertEquals("alice@mail.example", set.common.data.user_info.mail_boxes.single().mail_address)
        assertEquals("fcm-1", alice.pushToken)
        assertEquals("fcm-1", bob.pushToken)

        // signed with the session's secret, which is alice's: bob's token is refused until his secret is put on
        assertEquals(401, MailApiClient.INSTANCE.deletePushToken(bob.token).error_code)
        assertEquals("fcm-1", bob.pushToken)
        // Changing the session's entity in place swaps the signing secret without another sign-in.
        AccountSession.currentAccount.mailAccountEntity?.secret = bob.secret
        assertEquals(BaseResponse.CODE_SUCCESS, MailApiClient.INSTANCE.deletePushToken(bob.token).error_code)
        // Only bob's token is cleared; alice's stays, as the next line checks.
        assertNull(bob.pushToken)
        assertEquals("fcm-1", alice.pushToken)
    }

    @Test
    fun aTokenNoAccountHoldsIsAnAccountError() = runBlocking {
        // An empty AccountView has no mailAccountEntity, so the session holds no token or secret.
        AccountSession.currentAccount = AccountView()
        val response = MailApiClient.INSTANCE.deletePushToken("stale-token")

        assertEquals(401, response.error_code)
        // 401 is one of the codes that accountError treats as an account error.
        assertTrue(BaseResponse.accountError(response.error_code))
    }
}
