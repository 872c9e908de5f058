package com.game.mail.net.response

/**
 * Answer of login and registration: the session's token and secret, and the state of a registration that waits
 * for review (pending_created_at in seconds). safe_switch 1 means the login still needs the safe code sent for
 * safe_token to the masked mobile_hide.
 */
data class RegisterResponse(
    val token: String,
    val secret: String,
    val first_login: Boolean,
    val pending_status: Int,
    val pending_created_at: Long,
    val safe_switch: Int,
    val safe_token: String,
    val mobile_hide: String,
    val country_code: String,
)
