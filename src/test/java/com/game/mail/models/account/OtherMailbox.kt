package com.game.mail.models.account

import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountEntity
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import kotlinx.coroutines.runBlocking

/**
 * A third-party provider's mail server for the mailbox tests (group "mailboxes"): GreenMail with SMTP, IMAP and
 * POP3, holding one user.
 */
class OtherMailbox(val address: String = "carl@other.example", val password: String = "pw5678") : AutoCloseable {
    val mail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_POP3_IMAP)).apply {
        start()
        setUser(address, address, password)
    }

    /** Stores the mailbox as an added (non-game) account of the app, IMAP or POP3, as the add-mailbox form leaves it. */
    fun addToApp(protocol: String = "IMAP"): AccountEntity {
        val entity = AccountEntity().apply {
            account = address; password = this@OtherMailbox.password; parentAccount = address
            // The receive port follows the protocol: "POP3" gets the server's POP3 port, and any
            // other value gets the IMAP port.
            protocolType = protocol; host = "127.0.0.1"; port = if (protocol == "POP3") mail.pop3.port else mail.imap.port
            smtpHost = "127.0.0.1"; smtpPort = mail.smtp.port; isReceiveMail = true; loginDate = 2
        }
        runBlocking { MailDatabase.getInstance().mailDao().insertAccount(entity) }
        return entity
    }

    override fun close() = mail.stop()
}
