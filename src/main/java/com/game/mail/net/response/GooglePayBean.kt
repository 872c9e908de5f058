/*
 * Holds one purchasable product's identifier, prices, quantity and flags; only price is mutable
 * and nullable.
 */
package com.game.mail.net.response

data class GooglePayBean(
    val productIdentifier: String,
    val introductoryPriceUS: String,
    val introductoryPriceCN: String,
    val quantity: Int,
    val ProductDescribe: String,
    val isForeverVip: Boolean,
    val pay_switch: Int,
    var price: String?
)
