package app.mail.core

import com.game.mail.App
import com.game.mail.R

/**
 * 自有域名邮件服务器：host and ports of the own domain, read from res/values/own_mail_server.xml.
 */
object OwnMailServer {
    val host: String get() = App.context.getString(R.string.own_mail_host)
    val imapPort: Int get() = App.context.resources.getInteger(R.integer.own_mail_imap_port)
    val pop3Port: Int get() = App.context.resources.getInteger(R.integer.own_mail_pop3_port)
    val smtpPort: Int get() = App.context.resources.getInteger(R.integer.own_mail_smtp_port)
    val ssl: Boolean get() = App.context.resources.getBoolean(R.bool.own_mail_ssl)
}
