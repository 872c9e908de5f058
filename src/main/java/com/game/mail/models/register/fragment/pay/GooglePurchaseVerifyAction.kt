/*
 * Sends the purchase token and product id to refundGoogleOrder and hands the returned LiveData to
 * GooglePayResponseHandler, observed with the view lifecycle so delivery stops once the fragment's
 * view is destroyed.
 */
package com.game.mail.models.register.fragment.pay

import androidx.lifecycle.Observer

class GooglePurchaseVerifyAction(
    private val fragment: PayFragment,
    private val token: String,
    private val id: String
) : () -> Unit {

    override fun invoke() {
        val flowResultLiveData = fragment.payViewModelDelegate.value.refundGoogleOrder(
            token,
            id
        )

        flowResultLiveData.observe(
            fragment.viewLifecycleOwner,
            Observer(GooglePayResponseHandler(fragment))
        )
    }
}
