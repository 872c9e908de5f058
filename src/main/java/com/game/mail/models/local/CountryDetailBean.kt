package com.game.mail.models.local

import androidx.annotation.Keep

/**
 * Holds a country's naming for one language. The first character of group drives the index jump in
 * LocalActivity.
 */
@Keep
data class CountryDetailBean(
		val group: String,
		val letter: String,
		val displayCountry: String
)
