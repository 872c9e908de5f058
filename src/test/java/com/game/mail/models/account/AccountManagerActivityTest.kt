/*
 * Exercises the account manager list over the Room database. StandIns seeds the signed-in account
 * and OtherMailbox adds a second mailbox to the app. A test then toggles that mailbox's receive
 * switch, or deletes an account from its detail screen. Results are awaited with idleUntil because
 * the writes finish off the main thread. openManagerAt builds the manager and lays out its list so
 * row views exist; deleteFromDetail follows a row into AccountDetailActivity and presses its
 * action.
 */
package com.game.mail.models.account

import com.game.mail.R
import com.game.mail.models.account.detail.AccountDetailActivity
import com.game.mail.room.MailDatabase
import com.game.mail.widget.SwitchButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.StandIns

/** The account manager lists the accounts; each row turns receiving on or off and opens the account's detail, which deletes it. */
@RunWith(RobolectricTestRunner::class)
class AccountManagerActivityTest {

    /**
     * A getter, so each use asks MailDatabase.getInstance() again instead of keeping a DAO across
     * tests.
     */
    private val dao get() = MailDatabase.getInstance().mailDao()

    @Test
    fun receiveSwitchTurnsReceivingOffForThatMailbox() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            OtherMailbox().use { other ->
                other.addToApp()
                val row = openManagerAt(other.address)
                row.requireViewById<SwitchButton>(R.id.switch_view).performClick()
                // Waits for the switch's database write. The seeded account's flag is then read to
                // show that only the clicked mailbox changed.
                idleUntil { runBlocking { dao.getAccountViewByAccount(other.address) }?.accountEntity?.isReceiveMail == false }

                assertEquals(false, runBlocking { dao.getAccountViewByAccount(other.address) }!!.accountEntity.isReceiveMail)
                assertEquals(true, runBlocking { dao.getAccountViewByAccount("ann@mail.example") }!!.accountEntity.isReceiveMail)
            }
        }
    }

    @Test
    fun detailDeletesAnotherMailboxAndCloses() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            OtherMailbox().use { other ->
                other.addToApp()
                val detail = deleteFromDetail(other.address)

                assertTrue(detail.isFinishing)
                // Deleting another mailbox removes its row but leaves the current account as it
                // was.
                assertNull(runBlocking { dao.getAccountViewByAccount(other.address) })
                assertEquals("ann@mail.example", app.mail.core.AccountSession.currentAccount.accountEntity.account)
            }
        }
    }

    @Test
    fun deletingTheCurrentAccountSwitchesToTheMailboxLeft() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            OtherMailbox().use { other ->
                other.addToApp()
                val detail = deleteFromDetail("ann@mail.example")

                assertTrue(detail.isFinishing)
                // With the current account gone, the remaining mailbox becomes current both in
                // AccountSession and in the stored REAL_ACCOUNT_KEY.
                assertEquals(other.address, app.mail.core.AccountSession.currentAccount.accountEntity.account)
                assertEquals(other.address, com.game.mail.utils.PreferenceStore.getString("REAL_ACCOUNT_KEY"))
            }
        }
    }

    /** Opens the detail of [address] from its row of the manager, deletes the account there and waits for the detail to close. */
    private fun deleteFromDetail(address: String): AccountDetailActivity {
        val row = openManagerAt(address)
        row.performClick()
        // The row starts the detail for a result; the detail activity is built from that same
        // intent, so it gets whatever extras the row put in.
        val intent = shadowOf(row.context as AccountManagerActivity).nextStartedActivityForResult.intent
        val detail = Robolectric.buildActivity(AccountDetailActivity::class.java, intent).setup().get()
        // The click waits until the action has a listener, since clicking before then would do
        // nothing.
        idleUntil { detail.binding.actionLayout.hasOnClickListeners() }
        detail.binding.actionLayout.performClick()
        idleUntil { detail.isFinishing }
        return detail
    }

    /** Opens the account manager and returns the row of [address]. */
    private fun openManagerAt(address: String): android.view.View {
        val manager = Robolectric.buildActivity(AccountManagerActivity::class.java).setup().get()
        // The list fills asynchronously; four items is its count once both mailboxes are listed.
        idleUntil { (manager.binding.recycler.adapter?.itemCount ?: 0) == 4 }
        // The position is found by address in the adapter's accounts, so the list's order does not
        // matter.
        val position = (manager.binding.recycler.adapter as AccountAdapter).accounts.indexOfFirst { it.accountEntity.account == address }
        // No window lays the list out here, so measuring and laying it out in a 1080 by 4000 box
        // creates the row views; otherwise findViewHolderForAdapterPosition returns null and the
        // !! throws.
        manager.binding.recycler.measure(0, 0)
        manager.binding.recycler.layout(0, 0, 1080, 4000)
        ShadowLooper.idleMainLooper()
        return manager.binding.recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
