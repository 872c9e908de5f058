/*
 * Every typed property below is a thin wrapper over get that looks its key up and parses it again
 * on each access. Nothing but the loaded file is cached, so a system property set later takes
 * effect on the next read.
 */
package com.game.mail.net

import com.game.mail.App
import java.util.Properties

/**
 * The one reader of the host settings (assets/host_settings.properties): the backend's base URL, the own mail
 * domain's server and ports, and the host that answers the NTP lookups. A JVM system property of the same key
 * wins over the file, so a test or the start command can point the app at servers on other ports.
 */
object HostSettings {

    /**
     * Loaded on the first key that no system property answers. A missing asset makes open throw at
     * that point.
     */
    private val file: Properties by lazy {
        Properties().apply { App.context.assets.open("host_settings.properties").use { load(it) } }
    }

    /** The value of [key]; throws when neither a system property nor the file holds it. */
    fun get(key: String): String =
        System.getProperty(key) ?: file.getProperty(key) ?: throw IllegalStateException("no host setting $key")

    /** Base URL of the backend (ends with a slash, as Retrofit wants it). */
    val backendUrl: String get() = get("backend.url")

    /** Host that every NTP server name of the clock calibration is looked up as. */
    val ntpHost: String get() = get("ntp.host")

    /** UDP port of the NTP servers. */
    val ntpPort: Int get() = get("ntp.port").toInt()

    /** Host of the own mail domain's IMAP, POP3 and SMTP servers. */
    val mailHost: String get() = get("mail.host")

    /**
     * toInt throws NumberFormatException on text that is not a number. mailSsl's toBoolean yields
     * true only for "true" in any letter case and false for anything else.
     */
    val imapPort: Int get() = get("mail.imap.port").toInt()

    val pop3Port: Int get() = get("mail.pop3.port").toInt()

    val smtpPort: Int get() = get("mail.smtp.port").toInt()

    /** Whether the own mail servers are reached over SSL. */
    val mailSsl: Boolean get() = get("mail.ssl").toBoolean()
}
