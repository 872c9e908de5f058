package com.game.mail.models.user

import android.os.SystemClock
import android.view.MotionEvent
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import com.game.mail.models.account.OtherMailbox
import com.game.mail.models.account.idleUntil
import com.game.mail.models.account.setting.seedOtherAccount
import com.game.mail.models.mail.MailScreens
import com.game.mail.models.mail.MailScreens.signedIn
import com.game.mail.room.MailDatabase
import com.game.mail.service.FetchService
import com.game.mail.utils.PreferenceStore
import com.icegreen.greenmail.util.GreenMailUtil
import javax.mail.Folder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import start.StandIns

/** The personal hub's carousel switches to another mailbox, whose mail the main screen's list then shows whole. */
@RunWith(RobolectricTestRunner::class)
class UserActivityTest {

    @Test
    fun switchButtonMakesTheShownMailboxCurrent() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            OtherMailbox().use { other ->
                other.addToApp()
                // One message is sent to the other mailbox before the hub opens, so its inbox is
                // known to hold exactly that message.
                GreenMailUtil.sendTextEmail(other.address, "dan@other.example", "For Carl", "Hello", other.mail.smtp.serverSetup)
                val hub = Robolectric.buildActivity(UserActivity::class.java).setup().get()
                // accountViews fills asynchronously, and two entries mean both accounts are
                // loaded.
                idleUntil { hub.accountViews.size == 2 }
                // the carousel brought to the other mailbox (position 0 is the add entry)
                hub.binding.a.scrollToPosition(hub.accountViews.indexOfFirst { it.accountEntity.account == other.address } + 1)
                ShadowLooper.idleMainLooper()
                // d is the button that switches to the account under the carousel; the hub
                // finishes afterwards.
                hub.binding.d.performClick()
                idleUntil { hub.isFinishing }

                assertTrue(hub.isFinishing)
                assertEquals(other.address, AccountSession.getCurrentAccount().accountEntity.account)
                // Both preference keys hold the new address after the switch.
                assertEquals(listOf(other.address, other.address), listOf("ACCOUNT_KEY", "REAL_ACCOUNT_KEY").map { PreferenceStore.getString(it) })
                // The switch starts FetchService, checked through the next service the hub
                // started.
                assertEquals(FetchService::class.java.name, shadowOf(hub).nextStartedService.component!!.className)
                // the mail session now reaches the other mailbox
                val inbox = MailSessionManager.getFolder(Folder.READ_ONLY, "INBOX")!!
                assertEquals(listOf("For Carl"), inbox.messages.map { it.subject })
            }
        }
    }

    @Test
    fun mailListPulledWhileTheSwitchStoresTheOtherAccountsMailListsItWhole() {
        StandIns().use { standIns ->
            standIns.signedIn()
            // Lena's account is added with id 2 beside the signed-in one.
            standIns.seedOtherAccount(2, "lena@mail.example")
            val subjects = (1..20).map { "For Lena $it" }
            // Twenty subjects, For Lena 1 to 20, are sent to lena, and every one must appear in
            // the list.
            subjects.forEach { GreenMailUtil.sendTextEmail("lena@mail.example", "dave@mail.example", it, "Hi", standIns.mail.smtp.serverSetup) }
            val (main, list) = MailScreens.openMailList()
            // the list header's account area opens the switcher, whose carousel is brought to lena
            list.binding.layoutHead.accountInfo.performClick()
            // The hub is built from the intent that the header click started, as the app would
            // open it.
            val hub = Robolectric.buildActivity(UserActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            idleUntil { hub.accountViews.size == 2 }
            hub.binding.a.scrollToPosition(hub.accountViews.indexOfFirst { it.accountEntity.account == "lena@mail.example" } + 1)
            ShadowLooper.idleMainLooper()
            hub.binding.d.performClick()
            // while the list still stores lena's mail, a finger pulls it down and lets go
            idleUntil { MailDatabase.getInstance().mailDao().getMailUidsInFolder("INBOX", "lena@mail.example").isNotEmpty() }
            // Each event goes straight to the refresh layout at x 200 with the given y.
            val pull = { action: Int, y: Float -> list.binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 200f, y, 0)) }
            pull(MotionEvent.ACTION_DOWN, 100f)
            (1..12).forEach { pull(MotionEvent.ACTION_MOVE, 100f + it * 60); ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
            pull(MotionEvent.ACTION_UP, 820f)

            // Passes once the view model holds all twenty subjects and the shown rows include a
            // For Lena row and no "[No subject]" placeholder.
            MailScreens.waitFor("lena's mails listed with their subjects") {
                list.viewModel.mailListLiveData.value.orEmpty().map { it.mailEntity.subject }.containsAll(subjects) &&
                    MailScreens.rows(list.binding.recyclerView).flatMap(MailScreens::texts).let { texts -> texts.any { it.startsWith("For Lena") } && "[No subject]" !in texts }
            }
        }
    }
}
