/*
 * Wraps MyUserFriendBean entries with an Int total and a String extra_reward.
 */
package com.game.mail.net.response

data class NieFanTuanNewFriendBean(
    val list: List<MyUserFriendBean>,
    val total: Int,
    val extra_reward: String,
)
