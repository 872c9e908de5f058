package com.game.mail.models.local

import androidx.annotation.Keep

/**
 * Holds one country's Chinese and English details with its numeric code, compact name and emoji.
 */
@Keep
data class CountryCodeBean(
		val zh: CountryDetailBean,
		val en: CountryDetailBean,
		val code: Int,
		val compactCountry: String,
		val emoji: String
)
