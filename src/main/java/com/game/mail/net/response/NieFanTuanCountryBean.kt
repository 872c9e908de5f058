package com.game.mail.net.response

/**
 * A country of the points ranking, by dialling code (may start with "+").
 */
data class NieFanTuanCountryBean(
    val country_code: String,
)
