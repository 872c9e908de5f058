/*
 * Emits a country ranking by resolving the server's list of user countries against a country table
 * from the bundled country.json asset, held in the shared AccountSession.accountCache. The table
 * is parsed and cached only when the cache is empty, keyed by each entry's code as a string. Every
 * later call reuses the cache and only queries the repository.
 */
package com.game.mail.models.niefantuan

import androidx.lifecycle.LiveDataScope
import com.game.mail.models.local.CountryCodeBean
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.MailUtils.getAppContext
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import app.mail.core.AccountSession
import java.io.InputStreamReader

internal suspend fun LiveDataScope<BaseResponse<List<CountryCodeBean>>>.countryRanking(viewModel: NieFanTuanViewModel) {
    val data = AccountSession.accountCache
    if (data.isEmpty()) {

        /** 读取国家列表，填充国家/地区集合 */
        val type = object : TypeToken<List<CountryCodeBean>>() {}.type
        val json = JsonReader(
            InputStreamReader(
                getAppContext().getAssets().open("country.json"), "utf-8"
            )
        )
        val list: List<CountryCodeBean> = Gson().fromJson(json, type)
        data.clear()
        // toMap keeps the last pair for a repeated key, so a later asset entry with the same code
        // replaces an earlier one.
        data.putAll(
            list.map { item: CountryCodeBean ->
                Pair(
                    item.code.toString(), item
                )
            }.toMap()
        )
    }
    // A missing token is sent as an empty string.
    val response = viewModel.repository.getUserCountries(
        AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
    )
    val value = response.data
    val ranking = if (value == null) {
        listOf()
    } else {
        // The '+' is removed before lookup, so "+86" looks up key "86". Codes with no table entry
        // are dropped by mapNotNull, and a null data list gives an empty ranking.
        value.mapNotNull {
            AccountSession.accountCache[it.country_code.replace("+", "")] as CountryCodeBean?
        }
    }
    // The error code, message and common block are passed through; only the data is replaced by
    // the resolved list.
    val countryRanking =
        BaseResponse(response.error_code, response.message, ranking, response.common)
    emit(countryRanking)
}
