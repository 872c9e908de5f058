/*
 * A plain LinkedHashMap, so iterating it keeps the order in which the codes were put in.
 */
package data

import com.game.mail.models.local.CountryCodeBean

/**
 * The phone country codes read from assets/country.json, kept for the life of the process and
 * keyed by code.
 */
object CountryCodeCache {
    val codeMap = LinkedHashMap<String, CountryCodeBean>()
}
