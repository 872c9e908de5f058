/*
 * Groups three nullable user counts with a non-null list of MyUserFriendBean entries.
 */
package com.game.mail.net.response

data class NieFanTuanFriendListBean(
    val invite_user_count: Int?,
    val active_user_count: Int?,
    val not_active_user_count: Int?,
    val my_user_friend: List<MyUserFriendBean>,
)
