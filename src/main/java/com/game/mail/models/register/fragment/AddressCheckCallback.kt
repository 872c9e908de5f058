/*
 * Handles the server's reply to an address check on the free-account registration screen and takes
 * the next step from it. The loading indicator is always dismissed first. A success code opens the
 * password step with the address and invite code. Any other code leaves the user on the same page
 * and shows the error text.
 */
package com.game.mail.models.register.fragment

import android.os.Bundle
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.net.response.BaseResponse

class AddressCheckCallback(private val fragment: RegisterAccountFreeFragment, private val address: String) : (Any) -> Unit {

    override fun invoke(data: Any) {
        // The payload must be a BaseResponse, or this cast throws before loading is dismissed.
        val handler = (data as BaseResponse<*>)
        fragment.dismissLoading()

        if (handler.error_code == BaseResponse.CODE_SUCCESS) {
            with(fragment) {

                val passwordFragment = RegisterPasswordFragment()
                passwordFragment.arguments = Bundle().apply {
                    putInt("INTENT_KEY_FLAG", 0)
                    putString("INTENT_KEY_ADDRESS", address)
                    putString("INTENT_KEY_INVITE_CODE", inviteCode)
                }

                addFragment(passwordFragment, "RegisterPasswordFragment")
            }

            return
        }

        with(fragment.binding.tvError) {

            setVisibleOrInvisible(true)
        }

        // The text comes from the error code, with the server's own message passed along to
        // getErrorCodeMessage.
        fragment.binding.tvError.text = BaseResponse.getErrorCodeMessage(handler.error_code, handler.message)
    }
}
