package com.game.mail.net.response

/**
 * The user's run in the points game: status 0 or 2 not started, 1 running (since begin_time, for valid_time
 * seconds), 3 finished; the points so far (integral_sum), the rates (the base rate, the user's own, the bonus of
 * each VIP level, the extra share from friends), the user's family and the game's user counts.
 */
data class NieFanTuanBean(
    val status: Int,
    val begin_time: Long,
    val valid_time: Long,
    val integral_sum: String,
    val rate: String,
    val user_rate: String,
    val vip_free: String,
    val vip_first: String,
    val vip_two: String,
    val vip_three: String,
    val extra: String,
    val friend_switch: Int,
    val invite_user_count: Int,
    val active_user_count: Int,
    val my_user_friend: List<MyUserFriendBean>,
    val all_user: Int,
    val day_active_user: Int,
)
