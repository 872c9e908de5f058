/*
 * Handles a failed Google payment by toasting the message half of the error pair, then posting
 * GooglePurchaseVerifyAction, which requests a refund for the token and product.
 */
package com.game.mail.models.register.fragment.pay

import com.game.mail.utils.UiUtils

class PayErrorHandler(private val fragment: PayFragment) :
    (Pair<Int, String>, String?, String, String) -> Unit {

    override fun invoke(
        errMsg: Pair<Int, String>,
        orderId: String?,
        token: String,
        id: String
    ) {
        UiUtils.showToast(errMsg.second)
        UiUtils.runOnMainThread(GooglePurchaseVerifyAction(fragment, token, id))
    }
}
