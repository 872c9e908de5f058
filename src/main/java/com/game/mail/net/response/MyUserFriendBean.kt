package com.game.mail.net.response

/**
 * A family member in the points game: status 1 is active; poke_switch is 1 once poked, set by the list too.
 */
data class MyUserFriendBean(
    val uid: Long,
    val nick_name: String,
    val mail_address: String,
    val icon: String,
    val icon_color: String,
    val status: Int,
    var poke_switch: Int,
)
