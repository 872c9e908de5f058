/*
 * Finishes the purchase path when payment plans had to be fetched first. Non-null config stores
 * the Android model switch under "invitationModel" and the plans in AccountSession.payments, then
 * hands off to selectPaymentAndConfirm, which ends the loading. Null data ends the loading itself
 * and shows the error message.
 */
package com.game.mail.models.register.fragment.receive

import app.mail.core.AccountSession
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.MailConfigBean
import com.game.mail.utils.PreferenceStore

class MailConfigResponseHandler(
    private val fragment: ReceiveMailFragment,
    private val mailAddress: String,
    private val vipId: Int,
    private val code: String
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val config = (p1 as BaseResponse<MailConfigBean?>).data
        if (config != null) {
            PreferenceStore.put("invitationModel", config.packageData.android.model_switch)
            // Later lookups find the plans already set and skip this fetch.
            AccountSession.payments = config.payment
            ReceiveMailFragment.selectPaymentAndConfirm(
                fragment,
                mailAddress,
                vipId,
                code
            )
        } else {
            // A failed request ends the lookup's loading with the server's message
            fragment.dismissLoading()
            fragment.binding.tvError.setVisibleOrInvisible(true)
            fragment.binding.tvError.text = BaseResponse.getErrorCodeMessage(p1.error_code, p1.message)
        }
    }
}
