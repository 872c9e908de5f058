/*
 * Handles the first server reply when binding a phone. A success code chains updateMobile for the
 * current game account and passes its result to BindPhoneSuccessHandler; any other code dismisses
 * loading and shows the server's error message.
 */
package com.game.mail.models.register.fragment

import androidx.lifecycle.Observer
import app.mail.core.AccountSession
import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.net.response.BaseResponse

class BindPhoneResponseHandler(private val fragment: RegisterPhoneCodeFragment, private val phone: String) : (BaseResponse<*>) -> Unit {
    override fun invoke(it: BaseResponse<*>) {
        if (it.error_code == com.game.mail.net.response.BaseResponse.CODE_SUCCESS) {
            // Loading stays visible across this second request and is dismissed by
            // BindPhoneSuccessHandler.
            fragment.viewModel.updateMobile(AccountSession.currentAccount.accountEntity.gameUID, phone, fragment.countryCode)
                .observe(fragment.viewLifecycleOwner, Observer(BindPhoneSuccessHandler(fragment, phone)))
        } else {
            fragment.dismissLoading()
            SettingHelpers.showErrorMessage(it, BaseResponse.Companion, it.error_code)
        }
    }
}
