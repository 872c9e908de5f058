package com.game.mail.net.response

/**
 * An order created for a paid registration or upgrade: its trade number and the order time in seconds.
 */
data class WeChatPayBean(
    val trade_no: String,
    val timestamp: Long,
)
