/*
 * Writes the looked-up price into each payment's Google Pay entry, blank when a product has no
 * price, then redraws the list and tells the fragment that prices are loaded.
 */
package com.game.mail.models.register.fragment.pay

class PaymentPriceUpdater(private val payFragment: PayFragment, private val productPriceMap: Map<String, String>) : () -> Unit {

    override fun invoke() {
        payFragment.payments.forEach {
            it.google_pay?.let {
                val price = productPriceMap[it.productIdentifier] ?: ""
                it.price = price
            }
        }
        payFragment.binding.recyclerView.adapter?.notifyDataSetChanged()
        payFragment.onPricesLoaded()
    }
}
