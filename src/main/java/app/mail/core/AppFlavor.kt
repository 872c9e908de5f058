/*
 * Maps each mail provider choice to the server settings used on the login form and for a new
 * account. The two own-domain constants carry empty hosts and a zero port that are never read,
 * because isOwnDomain sends both methods to HostSettings instead.
 */
package app.mail.core

import com.game.mail.net.HostSettings
import com.game.mail.room.entity.AccountEntity

/**
 * 邮箱服务商预设：the own domain (GAME in China, GAME_HW elsewhere; both read HostSettings) and
 * the server presets of third-party providers. Serializable as an enum, so it travels in a Bundle.
 */
enum class AppFlavor(
    val company: String,
    private val imapHost: String,
    private val popHost: String,
    private val smtpHost: String,
    private val smtpPort: Int,
    private val smtpSSL: Boolean
) {
    GAME("", "", "", "", 0, false),
    GAME_HW("", "", "", "", 0, false),
    QQ("Tencent", "imap.qq.com", "pop.qq.com", "smtp.qq.com", 465, true),
    NETEASE_163("NetEase", "imap.163.com", "pop.163.com", "smtp.163.com", 465, true),
    NETEASE_126("NetEase", "imap.126.com", "pop.126.com", "smtp.126.com", 465, true),
    GMAIL("Google", "imap.gmail.com", "pop.gmail.com", "smtp.gmail.com", 465, true),
    OUTLOOK("Microsoft", "outlook.office365.com", "outlook.office365.com", "smtp.office365.com", 587, false),
    YAHOO("Yahoo", "imap.mail.yahoo.com", "pop.mail.yahoo.com", "smtp.mail.yahoo.com", 465, true),
    ICLOUD("Apple", "imap.mail.me.com", "", "smtp.mail.me.com", 587, false);

    private val isOwnDomain: Boolean get() = this == GAME || this == GAME_HW

    /** Server settings for the login form (IMAP preset, so 993 over SSL for third parties). */
    fun toConfig(): AccountConfig {
        val config = AccountConfig()
        if (isOwnDomain) {
            config.imapHost = HostSettings.mailHost
            // This branch sets only the IMAP host and the SMTP server. No POP host is set, so the
            // own domain's config has none.
            config.setSmtpServer(HostSettings.smtpPort, HostSettings.mailHost, HostSettings.mailSsl)
        } else {
            config.imapHost = imapHost
            config.popHost = popHost
            // With smtpSSL false, as for the 587 presets, MailSessionManager picks the plain smtp
            // transport, and its STARTTLS property then applies.
            config.setSmtpServer(smtpPort, smtpHost, smtpSSL)
        }
        return config
    }

    /**
     * A new IMAP account on this provider's servers, with no address or password yet; the own
     * domain takes its hosts and ports from HostSettings.
     */
    fun createAccountEntity(): AccountEntity {
        // Third parties go through the config. The own domain is built field by field below,
        // taking its IMAP port from HostSettings, which toConfig never sets.
        if (!isOwnDomain) return toConfig().toAccountEntity()
        val entity = AccountEntity()
        entity.protocolType = "IMAP"
        entity.host = HostSettings.mailHost
        entity.port = HostSettings.imapPort
        entity.isSSL = HostSettings.mailSsl
        entity.smtpHost = HostSettings.mailHost
        entity.smtpPort = HostSettings.smtpPort
        entity.smtpIsSSL = HostSettings.mailSsl
        return entity
    }

    companion object {
        /** Providers shown without a company label: the own domain. */
        val featuredEmail: List<AppFlavor> = listOf(GAME, GAME_HW)
    }
}
