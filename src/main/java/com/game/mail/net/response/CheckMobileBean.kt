package com.game.mail.net.response

/**
 * The masked mobile number bound to an address, for the first step of the password reset.
 */
data class CheckMobileBean(
    val mobile: String,
    val country_code: String,
)
