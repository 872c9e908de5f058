/*
 * Handles the send-phone-code reply. Loading is always dismissed first. On success it shows a tip
 * and starts the countdown; on failure it re-enables the send button and shows the error message.
 */
package com.game.mail.models.register.fragment

import app.mail.core.AppState
import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.UiUtils

class PhoneCodeResponseHandler(
    private val fragment: RegisterPhoneCodeFragment
) : Function1<BaseResponse<*>, Unit> {

    override fun invoke(bean: BaseResponse<*>) {
        fragment.dismissLoading()
        if (bean.error_code == BaseResponse.CODE_SUCCESS) {
            UiUtils.showToast(AppState.language.phoneCodeSentTipStr)
            // The timer is built on the first success and kept on the fragment, so later sends
            // call start on that same instance.
            if (fragment.countDownTimer == null) {
                fragment.countDownTimer = PhoneCodeCountdownTimer(fragment)
            }
            fragment.countDownTimer?.start()
        } else {
            fragment.binding.btnSendCode.isEnabled = true
            SettingHelpers.showErrorMessage(bean, BaseResponse, bean.error_code)
        }
    }
}
