/*
 * Dismisses the loading state and toasts the outcome of the refund request that
 * GooglePurchaseVerifyAction starts.
 */
package com.game.mail.models.register.fragment.pay

import app.mail.core.AppState
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.UiUtils

class GooglePayResponseHandler(
    private val fragment: PayFragment
) : (BaseResponse<*>) -> Unit {

    override fun invoke(response: BaseResponse<*>) {
        // Loading is dismissed before either toast, so the spinner never outlives the message on
        // the success or the error path.
        fragment.dismissLoading()
        UiUtils.showToast(
            if (response.error_code == BaseResponse.CODE_SUCCESS) {
                AppState.language.MAIL_GOOGLE_PAY_FAILURE_AND_REFUND
            } else {
                BaseResponse.getErrorCodeMessage(
                    response.error_code,
                    response.message
                )
            }
        )
    }

}
