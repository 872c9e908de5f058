/*
 * Seeds an account whose mails are marked with a queued offline delete, runs the sync that
 * SyncScheduler enqueues, and then checks the mail server and the local database. sync() binds a
 * new WorkManager to the test's application and schedules through SyncScheduler. It then polls the
 * unique work named by the account's session key plus ".now" until it ends, and idles the main
 * looper so the work's posts reach observers. The first test also counts the inbox announcements
 * on "RefreshEvent". The second test checks that each replayed delete removes the right mail.
 */
package service

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import bus.EventBus
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.MailEntity
import com.game.mail.utils.PreferenceStore
import com.icegreen.greenmail.util.GreenMailUtil
import event.RefreshEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import start.StandIns
import start.startWorkManager

/** The sync an account switch schedules replays deletes made offline on the server and announces the inbox. */
@RunWith(RobolectricTestRunner::class)
class MailboxSyncTest {

    private val standIns = StandIns()

    @After
    fun stop() = standIns.close()

    @Test
    fun syncReplaysTheOfflineDeleteAndAnnouncesTheInbox() {
        val account = standIns.seedAccount()
        // as a login leaves it: the saved account and its parent
        PreferenceStore.put("ACCOUNT_KEY", account.mailAddress, true)
        // the welcome mail, deleted while offline: still stored, its delete queued (delayed operation 1)
        val dao = MailDatabase.getInstance().mailDao()
        val mailId = dao.insertMails(MailEntity().apply {
            this.account = account.mailAddress; folderName = "INBOX"; uid = 1; messageNum = 1; delayedOperation = 1
        }).single()
        // The RefreshEvent observer needs an active lifecycle owner, so a plain activity is set up
        // for it.
        val owner = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        val refreshes = ArrayList<RefreshEvent>()
        EventBus.get("RefreshEvent").observe(owner, Observer<RefreshEvent> { refreshes.add(it) })

        assertEquals(WorkInfo.State.SUCCEEDED, sync(account))
        // The welcome mail, uid 1, was the inbox's only message, so once the delete is replayed
        // GreenMail reports no received messages.
        assertEquals(0, standIns.mail.receivedMessages.size)
        // The local row is gone as well once its delete has been replayed.
        assertNull(dao.getMailByIdAndAccount(mailId, account.mailAddress))
        // A single announcement for the whole sync.
        assertEquals(1, refreshes.size)
    }

    @Test
    fun replayedDeletesRemoveTheirOwnMailsEach() {
        val account = standIns.seedAccount()
        PreferenceStore.put("ACCOUNT_KEY", account.mailAddress, true)
        listOf("Gym schedule", "Trip photos").forEach {
            // Adds two mails after the welcome mail, so the inbox holds messages 1 to 3: the
            // welcome mail, Gym schedule and Trip photos.
            GreenMailUtil.sendTextEmail(account.mailAddress, "bob@mail.example", it, it, standIns.mail.smtp.serverSetup)
        }
        // the first two mails of the inbox deleted offline, the first the newer: replayed in that order
        val dao = MailDatabase.getInstance().mailDao()
        listOf(1, 2).forEach { n ->
            dao.insertMails(MailEntity().apply {
                this.account = account.mailAddress; folderName = "INBOX"; uid = n.toLong(); messageNum = n; delayedOperation = 1
                // receivedDate is 9 for mail 1 and 8 for mail 2, which makes mail 1 the newer one.
                receivedDate = 10L - n
            })
        }

        assertEquals(WorkInfo.State.SUCCEEDED, sync(account))
        // Messages 1 and 2, the welcome mail and Gym schedule, are deleted and only Trip photos
        // remains, so each replayed delete removed its own mail and not one shifted by the delete
        // before it.
        assertEquals(listOf("Trip photos"), standIns.mail.managers.imapHostManager
            .getFolder(standIns.mail.managers.userManager.getUser(account.mailAddress), "INBOX").messages.map { it.mimeMessage.subject })
    }

    /** Schedules the sync of [account] as a switch does and runs it to its end; its final state. */
    private fun sync(account: standin.Account): WorkInfo.State? {
        val workManager = standIns.startWorkManager()
        // Scheduling goes through SyncScheduler as an account switch does; the ".now" unique work
        // polled below is what it enqueues.
        SyncScheduler.schedule(RuntimeEnvironment.getApplication(), 0L)
        val syncNow = SyncScheduler.buildSessionKey(account.uid) + ".now"
        var state: WorkInfo.State? = null
        start.idleUntil {
            // A unique name holds one entry, which single() takes; polling stops once it is
            // SUCCEEDED, FAILED or CANCELLED.
            state = workManager.getWorkInfosForUniqueWork(syncNow).get().single().state
            state?.isFinished == true
        }
        // Lets the finished work's main-thread posts, such as the RefreshEvent, reach observers
        // before the assertions.
        ShadowLooper.idleMainLooper()
        return state
    }
}
