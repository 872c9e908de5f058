package com.game.mail.net.response

/**
 * What the user has already done that an app of the apps hub may need: 1 done, 0 not yet; a null invite_code
 * counts as set.
 */
data class UserConfigBean(
    val mobile: Int,
    val icon: Int,
    val nick_name: Int,
    val user_authorization: Int,
    val invite_code: Int?,
)
