/*
 * Holds an optional next value together with one nested friend-list bean.
 */
package com.game.mail.net.response

data class NieFanTuanFriendBean(
    val next: Int?,
    val list: NieFanTuanFriendListBean
)
