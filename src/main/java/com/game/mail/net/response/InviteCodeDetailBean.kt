/*
 * Immutable invite code details: platform, mail address and its length, total and left counts,
 * status.
 */
package com.game.mail.net.response

data class InviteCodeDetailBean(
    val code: String,
    val platform: String,
    val mail_address: String,
    val mail_addr_len: Int,
    val total_count: Int,
    val left_count: Int,
    val vip_id: Int,
    val status: Int
)
