package com.game.mail.service

import android.app.NotificationManager
import com.game.mail.utils.PreferenceStore
import android.view.View
import androidx.fragment.app.DialogFragment
import com.game.mail.R
import com.game.mail.models.mail.MailScreens
import com.game.mail.models.mail.MailScreens.messages
import com.game.mail.models.mail.MailScreens.signedIn
import com.icegreen.greenmail.util.GreenMailUtil
import javax.mail.Flags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.game.mail.models.empty.TaskBottomActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.StandIns
import com.game.mail.room.MailDatabase
import kotlinx.coroutines.runBlocking
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/** The fetch service MainActivity starts for an IMAP account: mail arriving in the inbox is announced, while the app works on the inbox too; its retries keep its connections few. */
@RunWith(RobolectricTestRunner::class)
class FetchServiceTest {

    @Test
    fun mailArrivingOnTheServerIsAnnounced() {
        StandIns().use { standIns ->
            assertEquals(1, announcements(standIns).size)
        }
    }

    @Test
    fun tapOnTheAnnouncementOpensTheAppThroughAnImmutableIntent() {
        StandIns().use { standIns ->
            // Android 12 and later refuse a PendingIntent that names neither mutability (targetSdk 34)
            val tap = shadowOf(announcements(standIns).single().contentIntent)
            // The shadow exposes the immutability flag the PendingIntent was created with.
            assertTrue(tap.isImmutable)
            // The tap opens TaskBottomActivity, named by its class in the saved intent.
            assertEquals(TaskBottomActivity::class.java.name, tap.savedIntent.component!!.className)
        }
    }

    /** The notifications once a mail arrives on the server while the fetch service watches the seeded account's inbox. */
    private fun announcements(standIns: StandIns): List<android.app.Notification> {
        standIns.seedAccount()
        // notifications at any time of day (equal bounds), as the notification settings store it
        PreferenceStore.put("NOTIFICATION_TIME", "00:00-00:00", true)
        // create() then startCommand with flags 0 and start id 1, as the system starts a service.
        val service = Robolectric.buildService(FetchService::class.java).create().startCommand(0, 1)
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // The watch runs off the main thread; the pause lets it connect before the mail is sent.
        Thread.sleep(1500)
        // Sent to the seeded account over GreenMail's SMTP, with the arguments in the order
        // recipient, sender, subject, body.
        GreenMailUtil.sendTextEmail("ann@mail.example", "bob@mail.example", "Second", "More news", standIns.mail.smtp.serverSetup)
        // Idles until at least one notification is posted.
        start.idleUntil { notifications.allNotifications.isNotEmpty() }
        service.destroy()
        return notifications.allNotifications
    }

    @Test
    fun mailArrivingWhileTheListStarsAMailIsAnnounced() {
        StandIns().use { standIns ->
            standIns.signedIn()
            PreferenceStore.put("NOTIFICATION_TIME", "00:00-00:00", true)
            // The pair holds the main activity and the mail list it shows.
            val (main, list) = MailScreens.openMailList()
            // the watch the main screen starts, created from its intent
            val service = Robolectric.buildService(FetchService::class.java, shadowOf(main).nextStartedService).create().startCommand(0, 1)
            val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
            Thread.sleep(1500)

            // the list's star flags its mail on the server (the inbox is opened and closed for it); a new mail comes in just then
            MailScreens.row(list, "Welcome aboard").findViewById<View>(R.id.star_view)!!.performClick()
            // The label names what was awaited if the wait gives up.
            MailScreens.waitFor("the mail flagged on GreenMail") { standIns.messages("INBOX").single().isSet(Flags.Flag.FLAGGED) }
            GreenMailUtil.sendTextEmail("ann@mail.example", "bob@mail.example", "Second", "More news", standIns.mail.smtp.serverSetup)
            MailScreens.waitFor("the new mail announced") { notifications.allNotifications.isNotEmpty() }
            service.destroy()
        }
    }

    @Test
    fun watchOnAServerWithoutIdleKeepsItsConnectionsFew() {
        StandIns().use { standIns ->
            standIns.seedAccount()
            // the account's IMAP server behind a front that leaves IDLE out of its capabilities, as a server without it does
            val front = ServerSocket(0)
            // open counts relayed connections alive right now; opens counts EXAMINE commands, that
            // is folder opens.
            val open = AtomicInteger()
            val opens = AtomicInteger()
            thread(isDaemon = true) {
                while (true) {
                    // accept throws once the front is closed at the end of the test, which ends
                    // this loop.
                    val app = runCatching { front.accept() }.getOrNull() ?: break
                    // Each accepted client gets its own connection to the real server, and open
                    // goes up by one.
                    val server = Socket("127.0.0.1", standIns.mail.imap.port).also { open.incrementAndGet() }
                    thread(isDaemon = true) {
                        // Server-to-app direction: " IDLE" is removed from every line, so the
                        // capability list never offers it; CRLF is added back because reading by
                        // line drops it.
                        runCatching { server.getInputStream().bufferedReader().forEachLine { app.getOutputStream().write("${it.replace(" IDLE", "")}\r\n".toByteArray()) } }
                    }
                    thread(isDaemon = true) {
                        // App-to-server direction: each line is forwarded unchanged, and lines
                        // holding EXAMINE are counted.
                        runCatching { app.getInputStream().bufferedReader().forEachLine {
                            if (" EXAMINE " in it) opens.incrementAndGet()
                            server.getOutputStream().write("$it\r\n".toByteArray())
                        } }
                        // When the app's side ends, the count drops and the upstream socket is
                        // closed with it.
                        open.decrementAndGet()
                        server.close()
                    }
                }
            }
            val dao = MailDatabase.getInstance().mailDao()
            // The account is stored again with the relay's port, so the service connects through
            // the relay and not straight to the server.
            runBlocking { dao.insertAccount(dao.getAccountViewByAccount("ann@mail.example")!!.accountEntity.apply { port = front.localPort }) }

            val service = Robolectric.buildService(FetchService::class.java).create().startCommand(0, 1)
            // Four or more folder opens show the watch has retried several times.
            MailScreens.waitFor("the watch's retries") { opens.get() >= 4 }
            // Despite those retries, no more than two relayed connections may be open at once.
            assertTrue("${open.get()} connections open", open.get() <= 2)
            service.destroy()
            front.close()
        }
    }
}
