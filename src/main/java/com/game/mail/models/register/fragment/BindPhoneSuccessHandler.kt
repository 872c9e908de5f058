/*
 * Runs when updateMobile reports back: it copies the phone and the fragment's country code into
 * the cached mail account, if one exists, then hides loading, shows a toast and finishes the
 * hosting activity.
 */
package com.game.mail.models.register.fragment

import app.mail.core.AccountSession
import app.mail.core.AppState
import com.game.mail.utils.UiUtils

class BindPhoneSuccessHandler(private val fragment: RegisterPhoneCodeFragment, private val phone: String) : (Int?) -> Unit {
    override fun invoke(code: Int?) {
        val account = AccountSession.currentAccount.mailAccountEntity
        account?.mobile = phone
        AccountSession.currentAccount.mailAccountEntity?.countryCode = fragment.countryCode
        fragment.dismissLoading()
        UiUtils.showToast(AppState.language.bindPhoneSuccessTipStr)
        fragment.requireActivity().finish()
    }
}
