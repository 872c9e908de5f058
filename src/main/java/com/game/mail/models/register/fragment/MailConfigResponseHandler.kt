/*
 * Handles the mail-config reply during VIP registration. It saves the invitation model switch,
 * stores the payment list in the session, and then opens the payment dialog with the VIP id,
 * address and code captured when the handler was built.
 */
package com.game.mail.models.register.fragment

import app.mail.core.AccountSession
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.MailConfigBean
import com.game.mail.utils.PreferenceStore

class MailConfigResponseHandler(
    private val fragment: RegisterAccountVipFragment,
    private val mailAddress: String,
    private val vipId: Int,
    private val code: String
) : Function1<BaseResponse<*>, Unit> {

    override fun invoke(bean: BaseResponse<*>) {
        // The cast allows null, so a reply without data skips every step and no payment dialog
        // opens.
        val data = bean.data as MailConfigBean?

        if (data != null) {
            PreferenceStore.put("invitationModel", data.packageData.android.model_switch)
            AccountSession.payments = data.payment
            fragment.showPaymentDialog(vipId, mailAddress, code)
        }
    }
}
