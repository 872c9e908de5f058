package com.game.mail.net.response

/**
 * The price of a payment item under one promo discount, in cents.
 */
data class DiscountBean(
    val discount: Double,
    val discount_money: Int,
)
