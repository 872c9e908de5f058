/*
 * Handles the outcome of a login started from a PhoneCodeFragment. It always clears loading first,
 * then branches on the result code. On success it opens TaskBottomActivity, also opens the
 * phone-binding screen when no mobile number came back, and finishes the host activity. On failure
 * the toast text is taken, in order of preference, from a supplied toast string, from a mapped
 * network error code, or from a generic login-failure string.
 */
package com.game.mail.models.reset

import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.login.LoginResult
import com.game.mail.models.register.fragment.BindPhoneFragment
import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.UiUtils
import app.mail.core.AppState

class LoginResultCallback(private val phoneCodeFragment: PhoneCodeFragment) :
    (LoginResult) -> Unit {
    override fun invoke(result: LoginResult) {
        // Dismissed before branching, so loading is cleared on every outcome.
        phoneCodeFragment.dismissLoading()
        val code = result.code
        val resultData = result.data
        if (code == 100) {
            UiUtils.showToast(AppState.language.getLoginSuccessTipStr())
            with(phoneCodeFragment) {
                startActivity(
                    TaskBottomActivity.createIntent(
                        requireContext()
                    )
                )
            }
            val mobileNo = resultData["KEY_MOBILE"]?.toString()
            // A null or empty mobile leads to phone binding; the account argument falls back to
            // the fragment's getAddress() when KEY_ACCOUNT is absent.
            if (mobileNo.isNullOrEmpty()) {
                with(phoneCodeFragment) {
                    startActivity(
                        EmptyFragmentActivity.createIntent(
                            requireContext(),
                            "BindingPhoneFragment",
                            BindPhoneFragment.BindPhoneArgs.newArgs(
                                resultData["KEY_ACCOUNT"]?.toString() ?: getAddress(),
                                true
                            )
                        )
                    )
                }
            }
            // Runs after both launches, so the new screens are started before the login screen
            // closes.
            with(phoneCodeFragment) {
                requireActivity().finish()
            }
        } else {
            val toast = resultData["KEY_TOAST"]?.toString()
            if (toast != null) {
                UiUtils.showToast(toast)
            } else {
                val netCode = resultData["KEY_NET_ERROR_CODE"]
                // A missing or non-numeric code becomes -1. For example, "503" goes through
                // getErrorCodeMessage, while "abc" or "0" falls back to the generic failure
                // string.
                val netCodeInt = netCode?.toString()?.toIntOrNull() ?: -1
                val toastStr = if (netCodeInt > 0) {
                    BaseResponse.getErrorCodeMessage(
                        netCodeInt,
                        resultData["KEY_NET_ERROR_MESSAGE"]?.toString()
                    )
                } else {
                    AppState.language.getLoginFailStr()
                }
                UiUtils.showToast(toastStr)
            }
        }
    }
}
