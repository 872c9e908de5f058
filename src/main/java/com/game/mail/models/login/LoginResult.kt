package com.game.mail.models.login

/**
 * Equality and hashing compare both the code and the whole data map.
 */
data class LoginResult(val code: Int, val data: Map<String, Any>)
