/*
 * Logs how a WeChat Pay order confirmation went. It then starts the WeChat payment when the server
 * returned success with order data, and shows the error otherwise.
 */
package com.game.mail.models.register.fragment.pay

import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.PaymentBean
import com.game.mail.net.response.WeChatPayBean
import com.game.mail.utils.MailUtils

class WeChatPayResultHandler(
    private val nanoTime: Long,
    private val payFragment: PayFragment,
    private val selectPayment: PaymentBean
) : (BaseResponse<*>) -> Unit {

    override fun invoke(result: BaseResponse<*>) {
        // Elapsed time is the nanosecond gap divided by 1,000,000, so 250,000,000 ns logs as
        // "250ms"; a missing trade number, code or message is logged as an empty string or 0.
        MailUtils.trackEvent(
            "WX_PAY_CONFIRM_ORDER",
            mapOf(
                "time_consuming" to "${(System.nanoTime() - nanoTime) / 1000_000}ms",
                "account" to payFragment.address,
                "vip_id" to selectPayment.id,
                "trade_no" to ((result.data as WeChatPayBean?)?.trade_no ?: ""),
                "error_code" to (result.error_code ?: 0),
                "error_message" to (result.message ?: "")
            )
        )

        val wechatPayBean = result.data as WeChatPayBean?
        if (result.error_code == BaseResponse.CODE_SUCCESS && wechatPayBean != null) {
            PayFragment.startWeChatPay(payFragment, selectPayment, wechatPayBean)
        } else {
            SettingHelpers.showErrorMessage(result, BaseResponse, result.error_code)
        }
    }

}
