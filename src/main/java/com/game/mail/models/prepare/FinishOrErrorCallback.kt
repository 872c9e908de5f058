/*
 * Handles the final step's result. It always dismisses loading first. On success it returns
 * RESULT_OK to the caller and closes PrepareActivity; otherwise it shows the error-code message in
 * the code error tip.
 */
package com.game.mail.models.prepare

import androidx.appcompat.app.AppCompatActivity
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.net.response.BaseResponse

/**
 * 最终回调：成功则结束Activity，失败则显示错误码提示
 */
internal class FinishOrErrorCallback(
    private val activity: PrepareActivity
) : (BaseResponse<*>) -> Unit {
    override fun invoke(response: BaseResponse<*>) {
        activity.dismissLoading()
        if (response.error_code == BaseResponse.CODE_SUCCESS) {
            activity.setResult(AppCompatActivity.RESULT_OK)
            activity.finish()
        } else {
            activity.binding.tvCodeErrorTip.setVisibleOrGone(true)
            activity.binding.tvCodeErrorTip.text = BaseResponse.getErrorCodeMessage(response.error_code, response.message)
        }
    }
}
