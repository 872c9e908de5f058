package com.game.mail.models.mail

import app.mail.core.AccountSession
import com.game.mail.models.account.setting.seedOtherAccount
import com.game.mail.models.account.setting.settingsStandIns
import com.game.mail.models.account.setting.startedActivity
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.room.MailDatabase
import com.game.mail.utils.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The user sync MainActivity runs on start, and what its answer leads to. */
@RunWith(RobolectricTestRunner::class)
class SyncUserInfoHandlerTest {

    /**
     * J8: the backend no longer knows the current account (its token names no account): the app deletes the
     * account's rows and switches to the other stored account, and restarts into it.
     */
    @Test
    fun accountTheBackendDroppedIsRemovedAndTheNextTakesOver() {
        settingsStandIns().use { standIns ->
            val ann = standIns.seedAccount()
            val bob = standIns.seedOtherAccount(2, "bob@mail.example")
            standIns.backend.accounts.remove(ann.mailAddress)

            Robolectric.buildActivity(MainActivity::class.java).setup()

            val restart = startedActivity(TaskBottomActivity::class.java)
            assertTrue(restart.getBooleanExtra("INTENT_KEY_RESTART", false))
            val dao = MailDatabase.getInstance().mailDao()
            assertNull(dao.getAccountViewByAccount(ann.mailAddress))
            assertEquals(listOf(bob.uid), dao.getAllMailAccounts().map { it.uid })
            assertEquals(bob.mailAddress, PreferenceStore.getString("REAL_ACCOUNT_KEY"))
            assertEquals(bob.uid, AccountSession.currentAccount.mailAccountEntity?.uid)
        }
    }
}
