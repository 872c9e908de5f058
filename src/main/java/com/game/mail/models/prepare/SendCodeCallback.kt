/*
 * Handles the code verification response. On success it asks accountViewModel to save the phone
 * for the game UID and observes that request, so SaveContactCallback advances the step. On failure
 * it ends loading and shows the error message under the code field.
 */
package com.game.mail.models.prepare

import app.mail.core.AccountSession
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.net.response.BaseResponse

/**
 * 验证码校验响应回调：成功则保存联系人并进入下一步，失败则显示错误码提示
 */
internal class SendCodeCallback(
    private val activity: PrepareActivity,
    private val phone: String,
    private val countryCode: String
) : (BaseResponse<*>) -> Unit {
    override fun invoke(response: BaseResponse<*>) {
        if (response.error_code == BaseResponse.CODE_SUCCESS) {
            val contactData = activity.accountViewModel.updateMobile(
                AccountSession.getCurrentAccount().accountEntity.gameUID,
                phone,
                countryCode
            )
            // Loading is not dismissed on this path; SaveContactCallback dismisses it once the
            // save returns.
            contactData.observe(activity, PrepareActivity.CallbackObserver(SaveContactCallback(activity, phone, countryCode)))
        } else {
            activity.dismissLoading()
            activity.binding.tvCodeErrorTip.setVisibleOrGone(true)
            activity.binding.tvCodeErrorTip.text = BaseResponse.getErrorCodeMessage(response.error_code, response.message)
        }
    }
}
