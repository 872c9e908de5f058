/*
 * Starts the servers the tests talk to and resets the app's process-wide state, so each test
 * begins with an empty database, session and set of preferences on an online device. The order of
 * construction matters. The backend is reset, GreenMail starts on free ports, and those ports are
 * written to system properties before any app code reads them. seedAccount adds one ready account
 * across the backend, the mail server and the database, and close stops the servers. The helpers
 * below bind a new WorkManager to the current test's application and poll a condition while idling
 * the main looper.
 */
package start

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.mail.core.AccountSession
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.PreferenceStore
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.GreenMailUtil
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import kotlinx.coroutines.runBlocking
import java.util.Date
import javax.mail.Flags
import standin.Account
import standin.BackendStandIn
import standin.NtpStandIn

/**
 * The servers of the start path on this machine, for the start tests and the start command: the backend stand-in,
 * GreenMail (IMAP and SMTP, its ports handed to the app through the mail.* settings) and the NTP stand-in.
 */
class StandIns : AutoCloseable {
    /**
     * The backend is one shared instance, so reset() clears whatever earlier tests left in it.
     */
    val backend: BackendStandIn = BackendStandIn.instance.apply { reset() }
    /**
     * dynamicPort lets GreenMail bind free ports rather than fixed ones; start() binds them before
     * init reads the port numbers.
     */
    val mail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP)).apply { start() }
    val ntp = NtpStandIn(offsetMillis = 0)

    init {
        // one JVM runs many tests: what the app keeps in statics (preferences, database, session) starts empty
        Thread { MailDatabase.getInstance().clearAllTables() }.apply { start(); join() }
        AccountSession.clearCache()
        // Removing these keys gives each test a first launch: no stored splash time, no accepted
        // policy and no chosen account.
        listOf("SPLASH_TIME", "POLICY", "REAL_ACCOUNT_KEY", "ACCOUNT_KEY", "NOTIFICATION_TIME").forEach { PreferenceStore.remove(it, true) }
        // the device is online, as the app checks before it reaches its servers
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // Only the internet capability is set here; startWorkManager adds the validated capability
        // on top for WorkManager's network constraint.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // These properties are set before any account is seeded or app code connects, so every
        // connection uses this run's host and ports.
        System.setProperty("mail.host", "127.0.0.1")
        System.setProperty("mail.imap.port", mail.imap.port.toString())
        System.setProperty("mail.smtp.port", mail.smtp.port.toString())
        // the own mail server keeps what its users send in their Sent folder, once per mail and read (the app drops its
        // local copy when it reads Sent); GreenMail alone does not
        val users = mail.managers.userManager
        // The existing handler is kept before it is replaced, so every delivery still reaches the
        // recipient's inbox after the Sent copy is made.
        val delivery = users.messageDeliveryHandler
        // The identity check on the first address limits the copy to one per mail, so a mail to
        // three recipients is filed in Sent once; senders unknown to GreenMail get no copy.
        users.setMessageDeliveryHandler { message, to ->
            if (to === message.toAddresses.first()) users.getUserByEmail(message.returnPath.email)
                ?.let { mail.managers.imapHostManager.getFolder(it, "Sent")?.appendMessage(message.message, Flags(Flags.Flag.SEEN), Date()) }
            delivery.handle(message, to)
        }
    }

    /**
     * A game-mail account as registration leaves it: known to the backend, a mailbox on GreenMail holding one mail,
     * its rows in the app's database, and chosen as the current account.
     */
    fun seedAccount(address: String = "ann@mail.example", password: String = "pw1234"): Account {
        // The account the backend returns supplies the uid, token and secret for the database rows
        // below.
        val account = backend.addAccount(Account(1, address, password, nickName = "Ann"))
        // The address serves as both the email and the login name, with the given password.
        val user = mail.setUser(address, address, password)
        // the own mail server's mailboxes: the inbox, then the app's four other folders in their order
        listOf("Sent", "Drafts", "Trash", "Junk").forEach { mail.managers.imapHostManager.createMailbox(user, it) }
        // Sent through GreenMail's SMTP, this lands as message 1 of the inbox, the mail the sync
        // tests address as uid 1. Its sender is not a GreenMail user, so the delivery hook files
        // no Sent copy.
        GreenMailUtil.sendTextEmail(address, "bob@mail.example", "Welcome aboard", "First mail", mail.smtp.serverSetup)
        val dao = MailDatabase.getInstance().mailDao()
        // Both inserts run inside runBlocking, so the two rows exist by the time seedAccount
        // returns.
        runBlocking {
        dao.insertMailAccount(MailAccountEntity().apply {
            uid = account.uid; mailAddress = address; token = account.token; secret = account.secret
            accountNickName = account.nickName
        })
        dao.insertAccount(AccountEntity().apply {
            this.account = address; this.password = password; parentAccount = address; gameUID = account.uid
            // The receiving and sending servers point at this run's GreenMail ports on the
            // loopback address.
            protocolType = "IMAP"; host = "127.0.0.1"; port = mail.imap.port
            smtpHost = "127.0.0.1"; smtpPort = mail.smtp.port; isReceiveMail = true; loginDate = 1
        })
        }
        // Both keys were removed in init; setting them makes the account current and the consent
        // given, and the start tests rely on this to skip registration.
        PreferenceStore.put("REAL_ACCOUNT_KEY", address, true)
        PreferenceStore.put("POLICY", 1, true)
        return account
    }

    override fun close() {
        // Only GreenMail and NTP are stopped; the shared backend is reset by the next StandIns
        // instead.
        mail.stop()
        ntp.close()
    }
}

// group platform: background work under the test's own application

/**
 * WorkManager for this test's application, as the host's process start would make it: the instance App.onCreate
 * reached (and its constraint trackers) are bound to the first application of the JVM. The device's network is validated, which WorkManager's
 * network constraint asks for.
 */
fun StandIns.startWorkManager(): androidx.work.WorkManager {
    // The network is marked validated as well as connected to the internet, which WorkManager's
    // network constraint requires.
    val app = RuntimeEnvironment.getApplication()
    val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    })
    // the constraint trackers are one per process too: dropped, they are made anew for this application
    androidx.work.impl.constraints.trackers.Trackers::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
    // The default configuration's taskExecutor backs the WorkManagerTaskExecutor, so work runs on
    // real background threads, and idleUntil waits for them.
    val config = androidx.work.Configuration.Builder().build()
    val executor = androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(config.taskExecutor)
    // setDelegate makes WorkManager.getInstance return this instance, so the app's enqueues and
    // the tests' queries meet in one place.
    return androidx.work.impl.WorkManagerImpl(app, config, executor, true).also { androidx.work.impl.WorkManagerImpl.setDelegate(it) }
}

/**
 * Runs the main thread with [step] until [done] holds, at most [seconds] seconds: the app's background work runs on
 * real threads. Tells whether [done] came to hold. Every test's wait for the app goes through here.
 */
fun idleUntil(seconds: Int = 30, step: () -> Unit = { ShadowLooper.idleMainLooper() }, done: () -> Boolean): Boolean {
    // The deadline is on the wall clock: the default 30 seconds gives 30000 ms.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        // The step runs before the check, so with the default step the posts of finished
        // background work run before done is tested.
        step()
        if (done()) return true
        // The 50 ms pause lets background threads progress between polls, which is about 600 polls
        // in 30 s.
        Thread.sleep(50)
    }
    // A last check after the deadline, so a condition that came true during the final sleep still
    // counts.
    return done()
}
