/*
 * Routes the result of a claim-code lookup for ReceiveMailFragment, using the returned
 * InviteCodeDetailBean to choose between an error message, a registration screen or the VIP
 * purchase flow. Every path that ends here dismisses the loading itself. The purchase path leaves
 * that to selectPaymentAndConfirm, which may first wait for MailConfigResponseHandler to load the
 * payment plans into AccountSession.
 */
package com.game.mail.models.register.fragment.receive

import android.os.Bundle
import androidx.lifecycle.Observer
import app.mail.core.AccountSession
import app.mail.core.AppState
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.register.fragment.RegisterAccountVipFragment
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.InviteCodeDetailBean

class InviteCodeLookupHandler(private val fragment: ReceiveMailFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val response = p1 as BaseResponse<InviteCodeDetailBean?>
        val detail = response.data
        // A success code with null data falls through to the server-error branch.
        if (response.error_code == BaseResponse.CODE_SUCCESS && detail != null) {
            // The remaining count is tested before the status, so a code with left_count 0 and
            // status 1 shows the limit message, not the used message.
            if (detail.left_count <= 0) {
                fragment.dismissLoading()
                fragment.binding.tvError.setVisibleOrInvisible(true)
                fragment.binding.tvError.text = AppState.language.receiveCodeLimitUsedStr
            } else if (detail.status == 0) {
                // An empty mail_address leads to registering an address; otherwise that address is
                // offered for purchase.
                if (detail.mail_address.isEmpty()) {
                    fragment.dismissLoading()
                    val bundle = Bundle().apply {
                        putString("inviteCode", detail.code)
                        putInt("vipId", detail.vip_id)
                        putInt("length", detail.mail_addr_len)
                    }
                    // mail_addr_len picks the screen: 0 or less opens the plain VIP registration,
                    // while 6, for example, opens RestrictiveVipFragment with 6 under "length".
                    // RestrictiveVipResponseHandler later reads "vipId" back from these arguments.
                    val (target, tag) = if (detail.mail_addr_len <= 0) {
                        RegisterAccountVipFragment::class.java to "RegisterVipAccountFragment"
                    } else {
                        RestrictiveVipFragment::class.java to "RegisterRestrictiveVipFragment"
                    }
                    fragment.addFragmentOfClass(target, bundle, tag)
                } else {
                    // Payment plans are loaded on demand before the purchase dialog can be shown
                    if (AccountSession.payments == null) {
                        // Loading stays on while the config loads; MailConfigResponseHandler
                        // stores the plans and continues.
                        fragment.accountViewModelLazy.mailConfig.observe(
                            fragment.viewLifecycleOwner,
                            Observer(MailConfigResponseHandler(
                                fragment,
                                detail.mail_address,
                                detail.vip_id,
                                detail.code
                            ))
                        )
                    } else {
                        ReceiveMailFragment.selectPaymentAndConfirm(
                            fragment,
                            detail.mail_address,
                            detail.vip_id,
                            detail.code
                        )
                    }
                }
            } else {
                fragment.dismissLoading()
                fragment.binding.tvError.setVisibleOrInvisible(true)
                // Status 1 means the code is already used; any other nonzero status, such as 2,
                // gets the general failure text.
                val message = when (detail.status) {
                    1 -> AppState.language.receiveCodeUsedStr
                    else -> AppState.language.receiveCodeFailureStr
                }
                fragment.binding.tvError.text = message
            }
        } else {
            fragment.dismissLoading()
            fragment.binding.tvError.setVisibleOrInvisible(true)
            fragment.binding.tvError.text =
                BaseResponse.getErrorCodeMessage(response.error_code, response.message)
        }
    }
}
