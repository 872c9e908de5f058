/*
 * Tests three ways of leaving an account. Logging out from SettingActivity's confirm dialog
 * forgets the current account and starts TaskBottomActivity with the logout extra. Removing the
 * only account from AccountSettingActivity's multiActionItem clears its push token and its local
 * row. Removing the current account while another exists switches the open mail list to the other
 * account's mail. Each test seeds its own accounts through StandIns.
 */
package com.game.mail.models.setting

import android.widget.TextView
import app.mail.core.AccountSession
import com.game.mail.R
import com.game.mail.models.account.idleUntil
import com.game.mail.models.account.setting.seedOtherAccount
import com.game.mail.models.mail.MailScreens
import com.game.mail.models.mail.MailScreens.signedIn
import com.icegreen.greenmail.util.GreenMailUtil
import com.game.mail.models.account.setting.AccountSettingActivity
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.room.MailDatabase
import com.game.mail.utils.PreferenceStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.StandIns
import start.unusable

/** Leaving the current mailbox from the settings, and removing the account from the account settings (the main screen then shows the next one). */
@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    @Test
    fun confirmedLogOutForgetsTheAccountAndOpensRegistration() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            settings.binding.deleteTv.performClick()
            ShadowLooper.idleMainLooper()
            // The dialog's views must give an empty list from unusable before its confirm button
            // is pressed.
            assertEquals(emptyList<String>(), unusable(ShadowDialog.getLatestDialog().window!!.decorView))
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.certain)!!.performClick()
            ShadowLooper.idleMainLooper()

            val next = shadowOf(settings).nextStartedActivity
            assertEquals(TaskBottomActivity::class.java.name, next.component!!.className)
            // The extra tells TaskBottomActivity that it was started by a logout.
            assertEquals(true, next.getBooleanExtra("INTENT_KEY_LOGOUT", false))
            assertEquals("", PreferenceStore.getString("REAL_ACCOUNT_KEY"))
            assertEquals("", AccountSession.getCurrentAccount().accountEntity.account)
        }
    }

    @Test
    fun removingTheLastAccountDeletesItsPushTokenAndItsRows() {
        StandIns().use { standIns ->
            val account = standIns.seedAccount().apply { pushToken = "device-token" }
            val accountSettings = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
            accountSettings.binding.multiActionItem.performClick()
            // The removal is asynchronous, and its end is marked by the next activity being
            // started.
            idleUntil { shadowOf(accountSettings).peekNextStartedActivity() != null }

            assertNull(account.pushToken)
            // The local account row is gone, not just the session.
            assertNull(runBlocking { MailDatabase.getInstance().mailDao().getAccountViewByAccount(account.mailAddress) })
            assertEquals(TaskBottomActivity::class.java.name, shadowOf(accountSettings).nextStartedActivity.component!!.className)
            assertEquals("", PreferenceStore.getString("REAL_ACCOUNT_KEY"))
        }
    }

    @Test
    fun removingTheCurrentAccountShowsTheNextOneOnTheMainScreen() {
        StandIns().use { standIns ->
            standIns.signedIn()
            standIns.seedOtherAccount(2, "cora@mail.example")
            // The other account gets its own mail before the list opens, so its arrival can tell
            // the two mailboxes apart.
            GreenMailUtil.sendTextEmail("cora@mail.example", "dave@mail.example", "For Cora", "Hi", standIns.mail.smtp.serverSetup)
            val (_, list) = MailScreens.openMailList()
            val accountSettings = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
            accountSettings.binding.multiActionItem.performClick()
            // The settings screen finishes instead of starting a new activity, because another
            // account remains.
            idleUntil { accountSettings.isFinishing }

            MailScreens.waitFor("the next account's mail under its name") {
                // The header must name the other account, and the list must hold its mail and not
                // the removed account's welcome mail.
                list.binding.layoutHead.accountInfo.address == "cora@mail.example" &&
                    list.viewModel.mailListLiveData.value.orEmpty().map { it.mailEntity.subject }.let { "For Cora" in it && "Welcome aboard" !in it }
            }
        }
    }
}
