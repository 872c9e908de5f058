/*
 * Completes a phone change: it hides loading, shows a toast, writes the new mobile and country
 * code into the cached mail account when one exists, and then closes the hosting activity.
 */
package com.game.mail.models.register.fragment

import app.mail.core.AccountSession
import app.mail.core.AppState
import com.game.mail.utils.UiUtils

class ExchangePhoneSuccessHandler(private val fragment: RegisterPhoneCodeFragment, private val mobile: String) : (Int?) -> Unit {
    override fun invoke(code: Int?) {
        fragment.dismissLoading()
        UiUtils.showToast(AppState.language.exchangePhoneSuccessStr)
        AccountSession.currentAccount.mailAccountEntity?.mobile = mobile
        AccountSession.currentAccount.mailAccountEntity?.countryCode = fragment.countryCode
        fragment.requireActivity().finish()
    }
}
