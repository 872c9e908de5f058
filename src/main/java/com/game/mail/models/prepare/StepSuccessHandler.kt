/*
 * Handles a generic step response. It always dismisses loading. On success it increments stepIndex
 * and calls updateStep; on failure it passes the error to SettingHelpers instead of a field tip.
 */
package com.game.mail.models.prepare

import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.net.response.BaseResponse

/**
 * 步骤回调：成功则推进到下一步，失败则提示错误
 */
internal class StepSuccessHandler(private val activity: PrepareActivity) : (BaseResponse<*>) -> Unit {
    override fun invoke(response: BaseResponse<*>) {
        activity.dismissLoading()
        val success = response.error_code == BaseResponse.CODE_SUCCESS
        if (success) {
            activity.stepIndex++
            activity.updateStep()
        } else {
            SettingHelpers.showErrorMessage(response, BaseResponse.Companion, response.error_code)
        }
    }
}
