package com.game.mail.net.response

/**
 * The points game's rates: the base rate, the user's own, and the bonus of each VIP level.
 */
data class NieFanTuanBean(
    val rate: String,
    val user_rate: String,
    val vip_free: Int,
    val vip_first: Int,
    val vip_two: Int,
    val vip_three: Int,
)
