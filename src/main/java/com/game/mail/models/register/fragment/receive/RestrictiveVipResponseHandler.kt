/*
 * Continues the restrictive VIP flow after the server answers. On success it reads "vipId" from
 * the fragment's arguments, 0 if absent. With no payment plans loaded it observes mail config
 * through MailConfigCallback; otherwise it calls checkReceiveCode at once with the fragment's
 * invite code. A failure code ends the loading and shows the server's message.
 */
package com.game.mail.models.register.fragment.receive

import com.game.mail.net.response.BaseResponse
import com.game.mail.extension.setVisibleOrInvisible
import app.mail.core.AccountSession

class RestrictiveVipResponseHandler(
    private val fragment: RestrictiveVipFragment,
    private val address: String
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val response = p1 as BaseResponse<*>
        if (response.error_code == BaseResponse.CODE_SUCCESS) {
            val vipId: Int = fragment.arguments?.getInt("vipId", 0) ?: 0
            // On success the loading is left on for the next step.
            if (AccountSession.payments == null) {
                fragment.viewModel.mailConfig.observe(
                    fragment.viewLifecycleOwner,
                    MailConfigCallback(
                        fragment = fragment,
                        mailAddress = address,
                        vipId = vipId,
                        code = fragment.inviteCode
                    )
                )
            } else {
                fragment.checkReceiveCode(
                    mailAddress = address,
                    vipId = vipId,
                    code = fragment.inviteCode
                )
            }
        } else {
            fragment.dismissLoading()
            fragment.binding.tvError.setVisibleOrInvisible(true)
            fragment.binding.tvError.text =
                BaseResponse.getErrorCodeMessage(response.error_code, response.message)
        }
    }
}
