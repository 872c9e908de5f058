/*
 * Handles the reply to checkMailRegister. On success it dismisses loading, unwinds navigation and
 * opens the login screen with the formatted address. Otherwise it dismisses loading and shows the
 * error.
 */
package com.game.mail.models.register.fragment

import android.os.Bundle
import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.net.response.BaseResponse
import text.StringUtils

class RegisterResultHandler(private val fragment: RegisterPasswordFragment) : (BaseResponse<*>) -> Unit {
    override fun invoke(it: BaseResponse<*>) {
        if (it.error_code == com.game.mail.net.response.BaseResponse.CODE_SUCCESS) {
            // Address and activity are captured before the back-stack calls, which may detach this
            // fragment.
            val address = fragment.address
            val context = fragment.requireActivity()
            fragment.dismissLoading()
            // A flag of 0 pops back to the named entry and keeps it on top. When no such entry
            // exists, two goBack steps are taken instead.
            if (!fragment.requireActivity().supportFragmentManager.popBackStackImmediate("RegisterBeforeFragment", 0)) {
                fragment.goBack()
                fragment.goBack()
            }
            context.startActivity(EmptyFragmentActivity.createIntent(context, "LoginFragment", Bundle().apply {
                putString("account", StringUtils.formatAccount(address))
            }))
        } else {
            fragment.dismissLoading()
            SettingHelpers.showErrorMessage(it, BaseResponse.Companion, it.error_code)
        }
    }
}
