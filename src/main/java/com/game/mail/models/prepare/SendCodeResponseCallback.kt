/*
 * Handles the send-code response. On success it shows a toast and starts the resend countdown. On
 * failure it enables the send button again and shows the error message under the phone field.
 */
package com.game.mail.models.prepare

import app.mail.core.AppState
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.UiUtils

/**
 * 发送验证码响应回调：成功则提示并开始倒计时，失败则显示错误码提示
 */
internal class SendCodeResponseCallback(private val activity: PrepareActivity) : (BaseResponse<*>) -> Unit {
    override fun invoke(response: BaseResponse<*>) {
        activity.dismissLoading()
        if (response.error_code == BaseResponse.CODE_SUCCESS) {
            UiUtils.showToast(AppState.language!!.phoneCodeSentTipStr)
            // The timer is created only on the first successful send and is reused for every later
            // one.
            if (activity.countDownTimer == null) {
                activity.countDownTimer = PrepareCountdownTimer(activity)
            }
            activity.countDownTimer!!.start()
        } else {
            activity.binding.btnSendCode.setEnabled(true);
            activity.binding.tvPhoneErrorTip.setVisibleOrGone(true);
            activity.binding.tvPhoneErrorTip.text = BaseResponse.getErrorCodeMessage(response.error_code, response.message)
        }
    }
}
