/*
 * Mailbox record where system_rand is the only mutable field, defaulting to 1.
 */
package com.game.mail.net.response

data class MailBoxData(
    val uid: Long,
    val mail_address: String,
    val mail_type: Int,
    var system_rand:Int = 1,
    val memo: String,
    val created_at: Long,
)
