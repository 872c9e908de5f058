/*
 * Handles the server's answer to an upgrade order request: it logs the round trip, then either
 * launches WeChat Pay with the returned order or shows the server's error.
 */
package com.game.mail.models.register.fragment.pay

import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.PaymentBean
import com.game.mail.net.response.WeChatPayBean
import com.game.mail.utils.MailUtils

class UpgradeOrderResponseHandler(
    private val nanoTime: Long,
    private val fragment: PayFragment,
    private val selectPayment: PaymentBean
) : (BaseResponse<*>) -> Unit {

    override fun invoke(response: BaseResponse<*>) {

        // data must be null or a WeChatPayBean, and any other type makes this cast throw
        // ClassCastException. The duration divides nanoseconds by 1000000, so 250000000 ns elapsed
        // since nanoTime is logged as 250ms.
        val wXPayBean = response.data as WeChatPayBean?
        val duration = (System.nanoTime() - nanoTime) / 1000000

        MailUtils.trackEvent(
            "WX_PAY_UPGRADE_CONFIRM_ORDER", mapOf(
                "time_consuming" to "${duration}ms",
                "account" to fragment.address,
                "vip_id" to selectPayment.id,
                "trade_no" to (wXPayBean?.trade_no ?: ""),
                "error_code" to (response.error_code ?: 0),
                "error_message" to (response.message ?: "")
            )
        )

        if (response.error_code == BaseResponse.CODE_SUCCESS && wXPayBean != null) {
            PayFragment.startWeChatPay(fragment, selectPayment, wXPayBean)
        } else {
            SettingHelpers.showErrorMessage(response, BaseResponse, response.error_code)
        }
    }
}
