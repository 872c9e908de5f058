/*
 * Fetches the integral ranking for one country and emits it. The country table from the bundled
 * country.json asset is cached in the account session on first use. The ranking is then requested
 * with the current account's token, and each entry gets its matching country bean before emission.
 */
package com.game.mail.models.niefantuan

import androidx.lifecycle.LiveDataScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.game.mail.models.local.CountryCodeBean
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.NieFanTuanIntegralRankingBean
import com.game.mail.utils.MailUtils
import app.mail.core.AccountSession
import java.io.InputStreamReader

class GetIntegralRankingSuspend internal constructor(
    private val viewModel: NieFanTuanViewModel,
    private val countryCode: String
) {
    suspend fun invoke(liveDataScope: LiveDataScope<BaseResponse<List<NieFanTuanIntegralRankingBean>>>) {
        // Country codes are loaded once from the bundled assets and cached by code
        val codeMap = AccountSession.accountCache
        // The asset is parsed only while the shared cache is empty, so later calls reuse the
        // entries already there.
        if (codeMap.isEmpty()) {
            val gson = Gson()
            val inputStream = MailUtils.getAppContext().assets.open("country.json")
            val result: List<CountryCodeBean> =
                gson.fromJson(JsonReader(InputStreamReader(inputStream, "utf-8")), object : TypeToken<List<CountryCodeBean>>() {}.type)
            codeMap.clear()
            codeMap.putAll(result.map { Pair(it.code.toString(), it) })
        }
        val response = viewModel.repository.getIntegralRanking(
            countryCode,
            "",
            AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
        )
        // Codes are matched with the plus sign removed, so an entry with "+86" looks up key "86";
        // an entry whose code is not cached gets a null bean.
        response.data?.map { codeMap[it.country_code.replace("+", "")] as CountryCodeBean? }?.forEachIndexed { index, countryCodeBean ->
            response.data?.get(index)?.countryBean = countryCodeBean
        }
        liveDataScope.emit(response)
    }
}
