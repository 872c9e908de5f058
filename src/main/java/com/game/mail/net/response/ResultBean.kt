package com.game.mail.net.response

/**
 * Data of the calls whose answer is only success or an error code.
 */
data class ResultBean(
    val result: Boolean?,
)
