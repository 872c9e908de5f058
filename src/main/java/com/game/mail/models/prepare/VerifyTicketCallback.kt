/*
 * Receives the result of the second verification. A non-empty ticket leads to a phone-code
 * request, made either through a MobileCodeFlow on the IO dispatcher or through
 * accountViewModel.getPhoneCode, and the response goes to SendCodeResponseCallback. An empty
 * ticket counts as failure: loading ends, the send button is enabled again and a toast shows the
 * code and message.
 */
package com.game.mail.models.prepare

import android.text.TextUtils
import androidx.lifecycle.liveData
import app.mail.core.AppState
import com.game.mail.models.niefantuan.MobileCodeFlow
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.UiUtils
import kotlinx.coroutines.Dispatchers

/**
 * 二次验证回调：拿到ticket后发送手机验证码，否则提示验证失败
 */
internal class VerifyTicketCallback(
    private val activity: PrepareActivity,
    private val mobile: String
) : (String, String, Int, String) -> Unit {
    override fun invoke(ticket: String, randStr: String, code: Int, errorMessage: String) {
        if (!TextUtils.isEmpty(ticket)) {
            // nftVerifyPhone picks which service sends the code. Both paths get the same
            // ticket and randStr and report to SendCodeResponseCallback.
            val viewModelData = if (activity.nftVerifyPhone) {
                val nieFanTuanViewModel = activity.nieFanTuanViewModel
                val mobileCountryCode = activity.binding.tvAreaCode.text.toString()
                // The builder runs its block on Dispatchers.IO once the LiveData is observed, and
                // the flow receives this LiveDataScope so it can emit the response.
                liveData<BaseResponse<*>>(Dispatchers.IO) {
                    MobileCodeFlow(ticket, randStr, nieFanTuanViewModel, mobile, mobileCountryCode)(this)
                }
            } else {
                activity.accountViewModel.getPhoneCode(
                    ticket, randStr, false,
                    mobile, activity.binding.tvAreaCode.text.toString(), 0
                )
            }
            viewModelData.observe(activity, PrepareActivity.CallbackObserver(SendCodeResponseCallback(activity)))
        } else {
            activity.dismissLoading();
            //二次验证失败
            activity.binding.btnSendCode.setEnabled(true);
            // For example, code 5 with message x gives the tip text followed by (5,x).
            UiUtils.showToast(AppState.language!!.verifyCodeErrorTipStr + "(" + code.toString() + "," + errorMessage + ")")
        }
    }
}
