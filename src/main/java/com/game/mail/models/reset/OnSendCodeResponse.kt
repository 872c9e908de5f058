/*
 * Handles each checkMobile response for CompletePhoneNumberFragment. It first clears the loading
 * state and enables g again. On success it opens PhoneCodeFragment with the number, country code
 * and address; any other code shows an error text in f.
 */
package com.game.mail.models.reset

import android.os.Bundle
import com.game.mail.databinding.FragmentCompletePhoneNumberBinding
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.net.response.BaseResponse

class OnSendCodeResponse(
    private val fragment: CompletePhoneNumberFragment,
    private val mobile: String,
) : Function1<BaseResponse<*>, Unit> {
    override fun invoke(response: BaseResponse<*>) {
        fragment.dismissLoading()
        fragment.binding.g.isEnabled = true
        if (response.error_code == BaseResponse.CODE_SUCCESS) {
            val countryCode = fragment.countryCode
            val address = fragment.address
            val args = Bundle().apply {
                putString("BUNDLE_KEY_PHONE", mobile)
                putString("BUNDLE_KEY_COUNTRY_CODE", countryCode)
                // Here the address goes under "MailAddress", not the BUNDLE_KEY_ADDRESS key that
                // this screen reads.
                putString("MailAddress", address)
                putString("BUNDLE_KEY_SAFE_TOKEN", "")
            }
            fragment.addFragmentOfClass(
                PhoneCodeFragment::class.java,
                args,
                "ResetPasswordBindingPhoneCodeFragment"
            )
        } else {
            fragment.binding.f.setVisibleOrInvisible(true)
            // The text shown comes from both the error code and the server message.
            fragment.binding.f.text =
                BaseResponse.getErrorCodeMessage(response.error_code, response.message)
        }
    }
}
