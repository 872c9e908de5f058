/*
 * Emits country codes into a LiveData scope. The first call parses the bundled country.json asset
 * into a shared cache keyed by code, and later calls emit that cache's values.
 */
package com.game.mail.viewmodel

import androidx.lifecycle.LiveDataScope
import com.game.mail.models.local.CountryCodeBean
import com.game.mail.utils.MailUtils
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import data.CountryCodeCache
import java.io.InputStreamReader

suspend fun LiveDataScope<List<CountryCodeBean>>.countryData(){
    // Cached country codes keyed by code; filled from the bundled asset on first use
    val countryMap = CountryCodeCache.codeMap
    if (countryMap.isEmpty()) {
        val jsonReader = JsonReader(
            InputStreamReader(MailUtils.getAppContext().assets.open("country.json"), "utf-8")
        )
        val countryList: List<CountryCodeBean> =
            Gson().fromJson(jsonReader, CountryListTypeToken().type)
        countryMap.clear()
        // Entries with the same code overwrite each other, so the cache can hold fewer entries
        // than were parsed.
        countryMap.putAll(countryList.map { it.code.toString() to it })
        emit(countryList)
    } else
        emit(countryMap.values.toList())
}
