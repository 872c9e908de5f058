package com.game.mail.net.response

/**
 * A family member in the points game: status 1 is active, poke_switch tells whether pokes are on.
 */
data class MyUserFriendBean(
    val uid: Long,
    val nick_name: String,
    val icon: String,
    val icon_color: String,
    val status: Int,
    val poke_switch: Int,
)
