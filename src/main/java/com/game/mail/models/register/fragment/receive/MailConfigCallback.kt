/*
 * Handles the mail config response by storing the invitation model switch and the payment list,
 * then resuming the receive-code check on the fragment.
 */
package com.game.mail.models.register.fragment.receive

import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.MailConfigBean
import com.game.mail.utils.PreferenceStore
import app.mail.core.AccountSession

class MailConfigCallback(
    private val fragment: RestrictiveVipFragment,
    private val mailAddress: String,
    private val vipId: Int,
    private val code: String
) : (BaseResponse<MailConfigBean>) -> Unit {
    override fun invoke(response: BaseResponse<MailConfigBean>) {
        // When data is missing, nothing is stored and the check is not resumed.
        val data = response.data ?: return
        PreferenceStore.put("invitationModel", data.packageData.android.model_switch)
        // Payments must be stored before checkReceiveCode runs, because it looks up the VIP id in
        // this list.
        AccountSession.payments = data.payment
        fragment.checkReceiveCode(mailAddress, vipId, code)
    }
}
