/*
 * Emits the country entry that matches the current account's country code. On first use it parses
 * the country.json asset into AccountSession.accountCache, keyed by each entry's code.
 */
package com.game.mail.models.niefantuan

import androidx.lifecycle.LiveDataScope
import com.game.mail.models.local.CountryCodeBean
import com.game.mail.utils.MailUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import app.mail.core.AccountSession
import java.io.InputStreamReader

 class CurrentCountryLambda {
     suspend fun LiveDataScope<CountryCodeBean?>.invoke() {
        val countryCode = AccountSession.currentAccount.mailAccountEntity?.countryCode ?: ""

        // The asset is parsed only while the cache is empty, and the loaded list then replaces the
        // cache's whole contents.
        if(AccountSession.accountCache.isEmpty()) {
            val gson = Gson()

            val countryCodeList = gson.fromJson<List<CountryCodeBean>>(
                JsonReader(InputStreamReader(MailUtils.getAppContext().assets.open("country.json"), "utf-8")),
                object : TypeToken<List<CountryCodeBean>>(){}
            )

            AccountSession.accountCache.clear()

            AccountSession.accountCache.putAll(countryCodeList.map {
                "${it.code}" to it
            })
        }

        // Plus signs are stripped before the lookup, so a stored code such as "+44" is looked up
        // as "44". An unmatched code emits null.
        val country = AccountSession.accountCache[countryCode.replace("+", "")] as CountryCodeBean?

        emit(country)
    }
}
