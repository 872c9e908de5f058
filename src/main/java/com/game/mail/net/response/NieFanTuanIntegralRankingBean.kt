/*
 * Holds one ranking entry; every field is read-only except countryBean, a nullable var that can be
 * set after construction, and sum_integral is kept as a String.
 */
package com.game.mail.net.response

import com.game.mail.models.local.CountryCodeBean

data class NieFanTuanIntegralRankingBean(
    val uid: Long,
    val icon: String,
    val icon_color: String,
    val nick_name: String,
    val vip_id: Int,
    val mobile: String,
    val created_at: String,
    val country_code: String,
    val vip_expire_at: Long,
    val sum_integral: String,
    var countryBean: CountryCodeBean?,
)
