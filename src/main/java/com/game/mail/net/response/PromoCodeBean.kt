package com.game.mail.net.response

/**
 * A promo code's discount as a fraction of the price (0.8 shows as "8.0").
 */
data class PromoCodeBean(
    val discount: Double,
)
