/*
 * Handles the captcha outcome for one phone number. A non-empty ticket asks the view model for a
 * phone code, and a SendCodeCallback observes the result on the view lifecycle. An empty ticket
 * hides loading, re-enables sending and shows a toast with the error code and message.
 */
package com.game.mail.models.register.fragment

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.game.mail.utils.UiUtils
import app.mail.core.AppState

class VerifyTicketCallback(
    private val fragment: BindPhoneFragment,
    private val phoneNumber: String,
    private val countryCode: String
) :
    Function4<String, String, Int, String, Unit> {
    override fun invoke(
        ticket: String,
        randStr: String,
        errorCode: Int,
        errorMessage: String
    ) {
        if (!TextUtils.isEmpty(ticket)) {
            val model = fragment.viewModel.getPhoneCode(ticket, randStr,
                fragment.register,
                phoneNumber, countryCode, if (fragment.changePassword) 1 else 0)
            model.observe(fragment.viewLifecycleOwner, Observer(SendCodeCallback(fragment, phoneNumber, countryCode)))
        } else {
            fragment.dismissLoading()
            fragment.binding.btnSendCode.isEnabled = true
            UiUtils.showToast(AppState.language.verifyCodeErrorTipStr + "(" + errorCode + "," + errorMessage + ")")
        }
    }
}
