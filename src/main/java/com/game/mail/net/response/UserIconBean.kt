package com.game.mail.net.response

/**
 * The profile after a nickname or avatar change.
 */
data class UserIconBean(
    val user: BasicInfoData,
)
