/*
 * Reacts to the server's answer on a Google purchase verification: a success code reports a
 * completed payment through PayResultReporter, and any other code posts a refund request for the
 * same token and product.
 */
package com.game.mail.models.register.fragment.pay

import androidx.lifecycle.Observer
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.UiUtils

class ConfirmObserver(
    private val fragment: PayFragment,
    private val token: String,
    private val productId: String
) : Observer<BaseResponse<*>> {

    override fun onChanged(response: BaseResponse<*>) {
        if (response.error_code == BaseResponse.CODE_SUCCESS) {
            UiUtils.runOnMainThread(PayResultReporter(5, 0, fragment, ""))
        } else {
            UiUtils.runOnMainThread(GooglePurchaseVerifyAction(fragment, token, productId))
        }
    }
}
