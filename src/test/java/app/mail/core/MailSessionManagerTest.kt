/*
 * Drives MailSessionManager against a GreenMail server started fresh for each test, and checks the
 * state it leaves in PollingTaskManager and AccountSession. Each test builds an AccountEntity with
 * account(), which points both the receiving and the SMTP side at the local server. It then opens
 * folders, compares session and store objects by identity, or sends mail. The single mailbox holds
 * one text mail sent during setup, so inbox counts start at one. stop clears the cached account,
 * so no session from one test reaches the next.
 */
package app.mail.core

import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountEntity
import com.game.mail.utils.PreferenceStore
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.GreenMailUtil
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import javax.mail.AuthenticationFailedException
import javax.mail.Folder
import javax.mail.Message
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The current account's mail session (MailSessionManager over PollingTaskManager) against GreenMail on this machine. */
@RunWith(RobolectricTestRunner::class)
class MailSessionManagerTest {

    /**
     * dynamicPort asks for ports chosen at start instead of the fixed test ports, so the real
     * ports are always read back from mail.imap, mail.pop3 and mail.smtp.
     */
    private val mail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_POP3_IMAP))

    @Before
    fun start() {
        mail.start()
        mail.setUser("ann@mail.example", "ann@mail.example", "pw")
        // This mail is message 1 in the inbox that the IMAP test reads, and it is the count of 1
        // that the dropped-store test expects.
        GreenMailUtil.sendTextEmail("ann@mail.example", "bob@mail.example", "Hello", "First mail", mail.smtp.serverSetup)
    }

    @After
    fun stop() {
        // The cache is cleared before the server stops, so a session bound to this server's ports
        // cannot carry into the next test, whose server listens elsewhere.
        AccountSession.clearCache()
        mail.stop()
    }

    /**
     * The login matches the GreenMail user set up above, so only the protocol, port and password
     * vary between tests. The SMTP port always comes from the running server.
     */
    private fun account(protocol: String, port: Int, password: String = "pw") = AccountEntity().apply {
        account = "ann@mail.example"
        this.password = password
        protocolType = protocol
        host = "127.0.0.1"
        this.port = port
        smtpHost = "127.0.0.1"
        smtpPort = mail.smtp.port
    }

    @Test
    fun sessionOfTheAccountOpensItsInbox() {
        MailSessionManager.createSession(account("IMAP", mail.imap.port))

        val inbox = MailSessionManager.getFolder(Folder.READ_ONLY, "INBOX")!!
        assertTrue(inbox.isOpen)
        assertEquals("Hello", inbox.getMessage(1).subject)
        // A second request with the same name and mode returns the folder object that is already
        // open, not a new one.
        assertSame(inbox, MailSessionManager.getFolder(Folder.READ_ONLY, "INBOX"))
    }

    @Test
    fun wrongPasswordThrowsAndKeepsTheSessionBefore() {
        MailSessionManager.createSession(account("IMAP", mail.imap.port))
        // The session from before the failed attempt is kept so it can be compared by identity
        // afterwards.
        val before = PollingTaskManager.session

        try {
            MailSessionManager.createSession(account("IMAP", mail.imap.port, password = "wrong"))
            throw AssertionError("a wrong password must not open a session")
        } catch (expected: AuthenticationFailedException) {
        }
        // The failed login left both the earlier session and its still-connected store in place.
        assertSame(before, PollingTaskManager.session)
        assertTrue(PollingTaskManager.store!!.isConnected)
    }

    @Test
    fun afterClearCacheTheStoredCurrentAccountIsConnected() {
        val stored = account("IMAP", mail.imap.port)
        runBlocking { MailDatabase.getInstance().mailDao().insertAccount(stored) }
        // The stored IMAP account is marked current while the live session below is POP3, so the
        // lookup after clearCache shows which source wins.
        PreferenceStore.put("REAL_ACCOUNT_KEY", stored.account, true)
        MailSessionManager.createSession(account("POP3", mail.pop3.port))

        AccountSession.clearCache()

        // clearCache drops the session itself, not only the cached account.
        assertEquals(null, PollingTaskManager.session)
        val inbox = MailSessionManager.getFolder(Folder.READ_ONLY, "INBOX")!!
        // getFolder rebuilt a session from the stored current account, so the folder is IMAP even
        // though the last session created was POP3.
        assertTrue(inbox is com.sun.mail.imap.IMAPFolder)
        assertEquals("ann@mail.example", AccountSession.currentAccount.accountEntity.account)
    }

    @Test
    fun droppedStoreIsConnectedAgain() {
        MailSessionManager.createSession(account("POP3", mail.pop3.port))
        // The store is closed outside the manager, so getFolder has to reconnect it before it can
        // open the inbox.
        PollingTaskManager.store!!.close()

        val inbox = MailSessionManager.getFolder(Folder.READ_ONLY, "INBOX")!!
        assertEquals(1, inbox.messageCount)
    }

    @Test
    fun transportSendsThroughTheAccountsSmtpServer() {
        val entity = account("IMAP", mail.imap.port)
        MailSessionManager.createSession(entity)
        val message = MimeMessage(MailSessionManager.getOrCreateSession()).apply {
            setFrom(InternetAddress(entity.account))
            setRecipient(Message.RecipientType.TO, InternetAddress("ann@mail.example"))
            subject = "Reply"
            setText("Second mail")
        }

        // use closes the transport after the send, whether or not the send succeeds.
        MailSessionManager.createTransport(entity).use { it.sendMessage(message, message.allRecipients) }

        // Waits up to 5000 ms for two received mails in all: the setup mail and this reply, which
        // is why the reply sits at index 1.
        assertTrue(mail.waitForIncomingEmail(5000, 2))
        assertEquals("Reply", mail.receivedMessages[1].subject)
    }
}
