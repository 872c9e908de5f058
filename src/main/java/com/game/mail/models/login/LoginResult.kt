/*
 * Pairs a numeric code with a mutable map of named values.
 */
package com.game.mail.models.login

data class LoginResult(val data: MutableMap<String, Any>, val code: Int)
