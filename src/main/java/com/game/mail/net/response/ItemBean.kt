/*
 * Immutable item record; vip_url alone is nullable and may be omitted when constructing.
 */
package com.game.mail.net.response

data class ItemBean(
    val id: Int,
    val icon_url: String,
    val name: String,
    val name_en: String,
    val vip_url: String? = ""
)
