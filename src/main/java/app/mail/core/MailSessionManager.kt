/*
 * Owns the mail connections of the current account and keeps them in PollingTaskManager's fields.
 * createSession connects eagerly when an account is switched in. Later callers go through
 * getConnectedStore or getFolder, which rebuild the session from the current account and reconnect
 * a dropped store lazily. The synchronized methods let only one of them change the shared session,
 * store and folder cache at a time. Sending uses its own Transport from createTransport.
 */
package app.mail.core

import com.game.mail.room.entity.AccountEntity
import com.sun.mail.imap.IMAPFolder
import com.sun.mail.imap.IMAPStore
import java.util.Properties
import javax.mail.Folder
import javax.mail.Session
import javax.mail.Store
import javax.mail.Transport

/**
 * 邮件会话：the JavaMail session, store and transport of the current account (IMAP or POP3 to
 * receive, SMTP to send). The connection state lives in [PollingTaskManager], which
 * AccountSession.clearCache resets.
 */
object MailSessionManager {

    /** Account the cached session belongs to. */
    @Volatile
    private var account: AccountEntity? = null

    /**
     * 切换会话：builds the session of [entity], connects its store (so wrong credentials throw
     * here) and makes it the current one. The previous store and folders are closed.
     */
    @Synchronized
    fun createSession(entity: AccountEntity) {
        val session = Session.getInstance(buildProperties(entity))
        // The new store connects before the old one is closed. A failed login therefore throws
        // while the previous account's session, store and folders are still in place.
        val store = connectStore(session, entity)
        closeStore()
        account = entity
        PollingTaskManager.session = session
        PollingTaskManager.store = store
    }

    /** The current session; built from the current account when none exists yet. */
    @Synchronized
    fun getOrCreateSession(): Session {
        // A session built here is not connected. getConnectedStore connects a store for it when
        // one is first needed.
        PollingTaskManager.session?.let { return it }
        val entity = currentEntity()
        val session = Session.getInstance(buildProperties(entity))
        account = entity
        PollingTaskManager.session = session
        return session
    }

    /** The store of the current account, connected again if the server closed it; null on failure. */
    @Synchronized
    fun getConnectedStore(): Store? {
        return try {
            val session = getOrCreateSession()
            val entity = account ?: currentEntity()
            val store = PollingTaskManager.store
            if (store != null && store.isConnected) {
                store
            } else {
                // Folders fetched from a dropped store are not reused. The cache is emptied before
                // the new store replaces it, and getFolder then fetches each folder again from the
                // new one.
                PollingTaskManager.folderCache.clear()
                connectStore(session, entity).also { PollingTaskManager.store = it }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取文件夹：the folder [name] of the current store, open; null without a connected store. The
     * folder is one per name, which operations share: it is opened READ_WRITE once, which serves
     * a [mode] of Folder.READ_ONLY too, so an open folder another operation holds is never closed
     * to reopen it in another mode.
     */
    @Synchronized
    fun getFolder(mode: Int, name: String): Folder? {
        val store = getConnectedStore() ?: return null
        // getOrPut keeps one Folder per name, so later calls reuse that instance and its open
        // state instead of opening a second copy.
        val folder = PollingTaskManager.folderCache.getOrPut(name) { store.getFolder(name) }
        if (!folder.isOpen) {
            folder.open(Folder.READ_WRITE)
        }
        return folder
    }

    /**
     * The folder [name] of the current store as a folder of its own, not opened and not shared
     * with the operations of [getFolder]: the inbox watch's, which idles on it, and a POP3 refresh's,
     * which sees the mail the server holds when it opens it (the caller closes it).
     */
    fun getOwnFolder(name: String): Folder? = getConnectedStore()?.getFolder(name)

    /** A transport connected to the SMTP server of [entity]; the caller sends and closes it. */
    fun createTransport(entity: AccountEntity): Transport {
        val session = Session.getInstance(buildProperties(entity))
        // A fresh session is built on every call, so the transport uses entity's SMTP settings
        // even when entity is not the current account.
        val transport = session.getTransport(if (entity.smtpIsSSL) "smtps" else "smtp")
        transport.connect(entity.smtpHost, entity.smtpPort, entity.account, entity.password)
        return transport
    }

    private fun currentEntity(): AccountEntity = AccountSession.getCurrentAccount().accountEntity

    /** Connects the receiving store of [entity]; an IMAP store then names the client (ID). */
    private fun connectStore(session: Session, entity: AccountEntity): Store {
        val store = session.getStore(storeProtocol(entity))
        store.connect(entity.host, entity.port, entity.account, entity.password)
        // The ID command is sent only when the server lists the ID capability. It goes through the
        // INBOX folder object, and this method does not open that folder.
        if (store is IMAPStore && store.hasCapability("ID")) {
            val inbox = store.getFolder("INBOX") as IMAPFolder
            inbox.doCommand(PollingTaskManager.ClientIdCommand(entity))
        }
        return store
    }

    private fun closeStore() {
        PollingTaskManager.folderCache.values.forEach { folder ->
            try {
                // close(false) closes the folder without expunging deleted messages. Each error is
                // swallowed so that one broken folder does not stop the rest from closing.
                if (folder.isOpen) folder.close(false)
            } catch (_: Exception) {
            }
        }
        PollingTaskManager.folderCache.clear()
        try {
            PollingTaskManager.store?.close()
        } catch (_: Exception) {
        }
        PollingTaskManager.store = null
    }

    private fun storeProtocol(entity: AccountEntity): String {
        // The suffix s selects the SSL variant. For example, POP3 with SSL gives pop3s and IMAP
        // without SSL gives imap, and buildProperties uses the same name in its keys.
        val base = if (entity.protocolType == "POP3") "pop3" else "imap"
        return if (entity.isSSL) base + "s" else base
    }

    private fun buildProperties(entity: AccountEntity): Properties {
        val props = Properties()
        val store = storeProtocol(entity)
        props["mail.store.protocol"] = store
        props["mail.$store.host"] = entity.host
        // Values are stored as strings because JavaMail reads them through getProperty, which
        // returns null for a value that is not a String. The timeouts are in milliseconds, so
        // 30000 is 30 seconds.
        props["mail.$store.port"] = entity.port.toString()
        props["mail.$store.connectiontimeout"] = TIMEOUT
        props["mail.$store.timeout"] = TIMEOUT
        // Bodies are fetched with peek (the list prefetches them): only opening a mail marks it read.
        props["mail.$store.peek"] = "true"
        val smtp = if (entity.smtpIsSSL) "smtps" else "smtp"
        props["mail.transport.protocol"] = smtp
        props["mail.$smtp.host"] = entity.smtpHost
        props["mail.$smtp.port"] = entity.smtpPort.toString()
        props["mail.$smtp.auth"] = "true"
        props["mail.$smtp.connectiontimeout"] = TIMEOUT
        props["mail.$smtp.timeout"] = TIMEOUT
        // Plain SMTP ports (587) upgrade with STARTTLS where the server offers it.
        props["mail.smtp.starttls.enable"] = "true"
        return props
    }

    private const val TIMEOUT = "30000"
}
