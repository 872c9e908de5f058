package app.mail.core

import com.game.mail.room.entity.AccountEntity
import com.game.mail.utils.MailUtils

import java.io.Serializable
import java.util.Locale

/**
 * Serializable, so any field added here must itself be serializable.
 */
class AccountConfig : Serializable {
    var account = ""
        set(account) {
            // Locale.ROOT keeps lowercasing independent of the device locale. Under a Turkish default,
            // "I" would become a dotless ı and the stored account would stop matching.
            field = account.lowercase(Locale.ROOT)
        }
    var password = ""
    private var nickname = ""
    var imapHost = ""
        set(imapHost) {
            field = imapHost
            // Always overwrites any earlier IMAP port and SSL flag with 993 and SSL on.
            this.imapPort = 993
            this.imapSSL = true
        }
    var imapPort = 0
    private var imapSSL = false
    var popHost = ""
        set(popHost) {
            field = popHost
            popPort = 995
            popSSL = true
        }
    var popPort = 0
    private var popSSL = false
    var smtpHost = ""
    var smtpPort = 0
    private var smtpSSL = false
    private var unreadCount = 0

    val popServer: String
        get() = popHost

    /**
     * Argument order is port, host, then the SSL flag.
     */
    fun setSmtpServer(port: Int, host: String, enabled: Boolean) {
        smtpHost = host
        smtpPort = port
        smtpSSL = enabled
    }

    fun toAccountEntity(): AccountEntity {
        val accountEntity = AccountEntity()
        accountEntity.account = account
        accountEntity.password = password
        accountEntity.nickname = nickname
        // An empty imapHost selects POP3, and host, port and SSL then all come from the pop
        // fields. Any non-empty imapHost wins even when a POP host is also set.
        accountEntity.protocolType = if (imapHost.isEmpty()) "POP3" else "IMAP"
        accountEntity.host = if (imapHost.isEmpty()) popHost else imapHost
        accountEntity.port = if (imapHost.isEmpty()) popPort else imapPort
        accountEntity.isSSL = if (imapHost.isEmpty()) popSSL else imapSSL
        accountEntity.smtpHost = smtpHost
        accountEntity.smtpPort = smtpPort
        accountEntity.smtpIsSSL = smtpSSL
        // A mailbox added on its own keeps its mails under its own address.
        accountEntity.parentAccount = parentAccount.ifEmpty { account }
        return accountEntity
    }

    override fun toString(): String {
        return MailUtils.toJson2(this)
    }

    /** The account this mailbox is added under (LoginFragment fills it from the user-name field). */
    var parentAccount = ""

    /** "IMAP" or "POP", as the manual set-up screen (LoginFragment) picks it. */
    var protocol = ""

    /** Whether the connections use TLS (the receive server's SSL flag), and whether plain ones are upgraded with STARTTLS. */
    var useTls = false
        set(useTls) {
            field = useTls
            imapSSL = useTls
            popSSL = useTls
        }
    var useStartTls = false

    /** The login name the server expects and the name shown for the account. */
    var userId = ""
    var userName = ""
}
