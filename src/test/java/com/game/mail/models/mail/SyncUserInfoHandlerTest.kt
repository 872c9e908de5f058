package com.game.mail.models.mail

import android.view.View
import android.widget.TextView
import app.mail.core.AccountSession
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.models.account.setting.changeMailAccountRow
import com.game.mail.models.account.setting.loadTexts
import com.game.mail.models.account.setting.seedOtherAccount
import com.game.mail.models.account.setting.settingsStandIns
import com.game.mail.models.account.setting.shownFragment
import com.game.mail.models.account.setting.startedActivity
import com.game.mail.models.account.setting.waitUntil
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.register.RegisterFlow
import com.game.mail.models.register.fragment.pay.PayFragment
import com.game.mail.models.vip.MyVipActivity
import com.game.mail.room.MailDatabase
import com.game.mail.utils.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.upgradeOrders

/** The user sync MainActivity runs on start, and what its answer leads to. */
@RunWith(RobolectricTestRunner::class)
class SyncUserInfoHandlerTest {

    /**
     * The backend no longer knows the current account (its token names no account): the app deletes the
     * account's rows and switches to the other stored account, and restarts into it.
     */
    @Test
    fun accountTheBackendDroppedIsRemovedAndTheNextTakesOver() {
        settingsStandIns().use { standIns ->
            val ann = standIns.seedAccount()
            val bob = standIns.seedOtherAccount(2, "bob@mail.example")
            // Removing the address from the backend's accounts is what makes the sync's answer
            // name no account.
            standIns.backend.accounts.remove(ann.mailAddress)

            // setup takes the activity to the resumed state; the sync on start is the only thing
            // that triggers the removal and the restart.
            Robolectric.buildActivity(MainActivity::class.java).setup()

            val restart = startedActivity(TaskBottomActivity::class.java)
            // The false default makes a missing restart extra fail the assertion rather than pass
            // it.
            assertTrue(restart.getBooleanExtra("INTENT_KEY_RESTART", false))
            val dao = MailDatabase.getInstance().mailDao()
            assertNull(dao.getAccountViewByAccount(ann.mailAddress))
            // Exactly the other account's row must remain: both a leftover row and an empty table
            // fail this check.
            assertEquals(listOf(bob.uid), dao.getAllMailAccounts().map { it.uid })
            assertEquals(bob.mailAddress, PreferenceStore.getString("REAL_ACCOUNT_KEY"))
            assertEquals(bob.uid, AccountSession.currentAccount.mailAccountEntity?.uid)
        }
    }

    /**
     * A VIP that ran out three days ago gets the renewal screen in its expired state; renewing makes an
     * order at the backend, and with no Play Store to pay it the order stays unpaid and the VIP expired.
     */
    @Test
    fun expiredVipIsAskedToRenewAndStaysUnpaid() {
        settingsStandIns().use { standIns ->
            val ann = standIns.seedAccount()
            ann.vipId = 1
            ann.vipExpireAt = System.currentTimeMillis() / 1000 - 3 * 86400 - 60
            // A single monthly plan in the shape the backend answers with. Its id of 1 matches the
            // account's vipId.
            standIns.backend.payments = listOf(mapOf("id" to 1, "money" to 1200, "month" to 1, "color" to "4E4DFF",
                "items" to emptyList<Any>(), "discounts" to emptyList<Any>(),
                "google_pay" to mapOf("productIdentifier" to "vip.month", "quantity" to 1, "pay_switch" to 1)))

            // The texts are loaded before MainActivity starts, so the strings compared below are
            // the same ones the screens use.
            loadTexts()
            Robolectric.buildActivity(MainActivity::class.java).setup()

            // The sync on start opens the pay screen through EmptyFragmentActivity, naming the
            // fragment by its tag extra.
            val payIntent = startedActivity(EmptyFragmentActivity::class.java)
            assertEquals("MailPayFragment", payIntent.getStringExtra("INTENT_KEY_FRAGMENT_TAG"))
            val host = Robolectric.buildActivity(EmptyFragmentActivity::class.java, payIntent).setup().get()
            val pay = shownFragment<PayFragment>(host, "MailPayFragment")
            // This test expects state 1 on the pay fragment for an account whose VIP has expired.
            assertEquals(1, pay.state)
            assertEquals(AppState.language.vipExpiredStr, pay.binding.h.text.toString())
            // The expiry text must carry the day count of 3 set up above.
            assertTrue(pay.binding.c.text.toString().contains("3"))

            // The renew button is pressed only after the plans have arrived, so that an order has
            // a plan to refer to.
            waitUntil("the plans") { pay.payments.isNotEmpty() }
            pay.binding.e.performClick()

            waitUntil("the renewal order") { standIns.backend.upgradeOrders.isNotEmpty() }
            // single() fails if the click made more than one order.
            val order = standIns.backend.upgradeOrders.values.single()
            assertEquals(1, order.vipId)
            assertFalse(order.paid)
            assertTrue(ann.vipExpireAt * 1000 < System.currentTimeMillis())
        }
    }

    /** A VIP with four days left renews from its VIP screen, and the renewal screen says it is about to expire. */
    @Test
    fun vipAboutToExpireRenewsFromItsVipScreen() {
        settingsStandIns().use { standIns ->
            val ann = standIns.seedAccount()
            // as the sync stores it: milliseconds
            changeMailAccountRow(ann.uid) { vipId = 1; vipExpireAt = System.currentTimeMillis() + 4 * 86400_000L + 60_000 }
            // The texts are loaded before the VIP screen is built, so timeOutTipStr is filled when
            // the pay screen reads it.
            loadTexts()
            Robolectric.buildActivity(MyVipActivity::class.java).setup().get().binding.tvRenewal.performClick()

            // The started intent is handed straight to the host activity, which shows the pay
            // fragment it names.
            val host = Robolectric.buildActivity(EmptyFragmentActivity::class.java, startedActivity(EmptyFragmentActivity::class.java)).setup().get()
            assertEquals(AppState.language.timeOutTipStr, shownFragment<PayFragment>(host, "MailPayFragment").binding.h.text.toString())
        }
    }

    /** On My VIP's Upgrade, the plan already held reads as the language's sentence with its items and days. */
    @Test
    fun ownedPlanCardOnUpgradeNamesItsItemsAndDays() {
        settingsStandIns().use { standIns ->
            val ann = standIns.seedAccount()
            // The row keeps milliseconds, so 30 days is written as 30 × 86,400,000 ms from now.
            changeMailAccountRow(ann.uid) { vipId = 1; vipExpireAt = System.currentTimeMillis() + 30 * 86400_000L }
            // Builds a plan map by adding day_points and a single item named after the tier to the
            // map from vipPlan. Map plus Pair returns a new map.
            fun plan(id: Int, tier: String, days: Int) = RegisterFlow.vipPlan(id, "vip_$tier") + ("day_points" to days) +
                ("items" to listOf(mapOf("id" to id, "icon_url" to "", "name" to tier, "name_en" to tier)))
            // Plan 1 matches the row's vipId of 1, so its card is the one marked as held: tier
            // "tier1" with 5 days.
            standIns.backend.payments = listOf(plan(1, "tier1", 5), plan(2, "tier2", 10))
            loadTexts()
            Robolectric.buildActivity(MyVipActivity::class.java).setup().get().binding.tvUpgrade.performClick()

            val host = Robolectric.buildActivity(EmptyFragmentActivity::class.java, startedActivity(EmptyFragmentActivity::class.java)).setup().get()
            val pay = shownFragment<PayFragment>(host, "MailPayFragment")
            // The card's tvHas view may not exist or be visible until the plans are bound; the
            // safe call lets the wait keep trying.
            waitUntil("the owned plan's card") { pay.binding.a.findViewById<TextView>(R.id.tvHas)?.visibility == View.VISIBLE }
            // The template is filled with the held plan's item name and its day_points, taken from
            // plan 1.
            assertEquals(String.format(AppState.language.vipNotSelectDescribeStr, "tier1", 5),
                pay.binding.a.findViewById<TextView>(R.id.tvHas)!!.text.toString())
        }
    }
}
