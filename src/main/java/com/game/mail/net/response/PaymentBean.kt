/*
 * Holds one payment option's numbers, items and discounts, with a nullable google_pay and a shared
 * EMPTY default.
 */
package com.game.mail.net.response

data class PaymentBean(
    val id: Int,
    val items: List<ItemBean>,
    val points: Int,
    val day_points: Int,
    val duration: Long,
    val year: Int,
    val month: Int,
    val day: Int,
    val money: Int,
    val discounts: List<DiscountBean>,
    val color: String,
    val google_pay: GooglePayBean?
) {
    companion object {
        /**
         * Built on first access and then reused, so each read returns the same instance with
         * zeroed numbers, empty lists and no google_pay.
         */
        val EMPTY by lazy {
            PaymentBean(0, emptyList(), 0, 0, 0, 0, 0, 0, 0, emptyList(), "00000000", null)
        }
    }
}
