/*
 * Handles the first reply when changing a phone number. A success code triggers updateMobile for
 * the current game account and hands its result to ExchangePhoneSuccessHandler; any other code
 * dismisses loading and shows the server's error message.
 */
package com.game.mail.models.register.fragment

import androidx.lifecycle.Observer
import app.mail.core.AccountSession
import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.net.response.BaseResponse

class ExchangePhoneResponseHandler(private val fragment: RegisterPhoneCodeFragment, private val mobile: String) : (BaseResponse<*>) -> Unit {
    override fun invoke(it: BaseResponse<*>) {
        if (it.error_code == com.game.mail.net.response.BaseResponse.CODE_SUCCESS) {
            // Loading stays visible across this chained request; ExchangePhoneSuccessHandler hides
            // it.
            fragment.viewModel.updateMobile(AccountSession.currentAccount.accountEntity.gameUID, mobile, fragment.countryCode)
                .observe(fragment.viewLifecycleOwner, Observer(ExchangePhoneSuccessHandler(fragment, mobile)))
        } else {
            fragment.dismissLoading()
            SettingHelpers.showErrorMessage(it, BaseResponse.Companion, it.error_code)
        }
    }
}
