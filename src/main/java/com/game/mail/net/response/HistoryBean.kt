/*
 * Immutable history entry holding id, integral, signin_type and created_at, all non-null.
 */
package com.game.mail.net.response

data class HistoryBean(
    val id: Long,
    val integral: String,
    val signin_type: Int,
    val created_at: Long
)
