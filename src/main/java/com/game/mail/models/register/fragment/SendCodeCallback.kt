/*
 * Handles the send-code response of the phone binding screen: it first clears loading and
 * re-enables the confirm button, then on success opens RegisterPhoneCodeFragment with the phone
 * details, otherwise shows the error in tvError.
 */
package com.game.mail.models.register.fragment

import android.os.Bundle
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.UiUtils
import com.game.mail.extension.setVisibleOrGone
import app.mail.core.AppState

class SendCodeCallback(
    private val fragment: BindPhoneFragment,
    private val phoneNumber: String,
    private val countryCode: String
) : (BaseResponse<*>) -> Unit {
    override fun invoke(response: BaseResponse<*>) {
        fragment.dismissLoading()
        fragment.binding.tvConfirm.isEnabled = true
        // Only an error_code equal to CODE_SUCCESS counts as sent; every other code goes to the
        // error text.
        if (response.error_code == BaseResponse.CODE_SUCCESS) {
            UiUtils.showToast(AppState.language.getPhoneCodeSentTipStr())
            val account = fragment.account
            val canSkip = fragment.isCanSkip
            val bundle = Bundle().apply {
                putString("BUNDLE_KEY_PHONE", phoneNumber)
                putString("BUNDLE_KEY_COUNTRY_CODE", countryCode)
                putString("BUNDLE_KEY_ACCOUNT", account)
                putBoolean("BUNDLE_KEY_CAN_SKIP", canSkip)
                // putAll runs last, so any of the four keys above that also exists in the
                // fragment's arguments takes the argument's value.
                putAll(fragment.arguments)
            }
            fragment.addFragmentOfClass(RegisterPhoneCodeFragment::class.java, bundle, "BindingPhoneCodeFragment")
        } else {
            // The text is built from the error code together with the response message.
            fragment.binding.tvError.setVisibleOrGone(true)
            fragment.binding.tvError.text = BaseResponse.getErrorCodeMessage(response.error_code, response.message)
        }
    }
}
