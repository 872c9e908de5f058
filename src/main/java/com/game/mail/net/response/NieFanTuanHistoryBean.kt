/*
 * Pairs a String integral_sum and a required next with HistoryBean entries.
 */
package com.game.mail.net.response

data class NieFanTuanHistoryBean(
    val integral_sum: String,
    val next: Int,
    val list: List<HistoryBean>
)
