/*
 * Turns the answer to an invite-code check into the next screen. A success code opens
 * RegisterAccountFreeFragment with the checked code under "invite_code", and any other code shows
 * the server's error message in the fragment's error text. Loading is dismissed first on both
 * paths.
 */
package com.game.mail.models.register.fragment.receive

import android.os.Bundle
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.register.fragment.RegisterAccountFreeFragment
import com.game.mail.net.response.BaseResponse

class FreeAccountResponseHandler(
    private val fragment: ReceiveMailFragment,
    private val code: String
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val response = p1 as BaseResponse<*>
        fragment.dismissLoading()
        // Only the error code is checked here; the response body is not read.
        if (response.error_code == BaseResponse.CODE_SUCCESS) {
            fragment.addFragmentOfClass(
                RegisterAccountFreeFragment::class.java,
                Bundle().apply {
                    putString("invite_code", code)
                },
                "RegisterFreeAccountFragment"
            )
        } else {
            fragment.binding.tvError.setVisibleOrInvisible(true)
            fragment.binding.tvError.text =
                BaseResponse.getErrorCodeMessage(response.error_code, response.message)
        }
    }
}
