/*
 * Turns the registration reply from the phone-code step into navigation. A successful reply with
 * data follows one of three paths chosen by pending_status. The first goes straight to the login
 * screen. The second shows a failure result and clears the saved pending-registration keys. The
 * third writes those keys and shows a success result with the pending time. A failed reply
 * dismisses loading, then either opens a re-register dialog or shows the generic error message.
 */
package com.game.mail.models.register.fragment

import android.os.Bundle
import app.mail.core.AppState
import com.game.mail.dialog.MailDialogs
import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.RegisterResponse
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import text.StringUtils

class RegisterResponseHandler(
    private val fragment: RegisterPhoneCodeFragment,
    private val account: String,
    private val password: String?
) : Function1<BaseResponse<*>, Unit> {

    override fun invoke(bean: BaseResponse<*>) {
        val data = bean.data as RegisterResponse?

        if (bean.error_code == BaseResponse.CODE_SUCCESS && data != null) {
            UiUtils.showToast(AppState.language.registerSuccessTipStr)
            // -1, 1, 2: go to login; 3, 4, 5: registration failed; anything else: registration pending
            when (data.pending_status) {
                -1, 1, 2 -> {
                    val vipAccount = account
                    fragment.dismissLoading()
                    // Flag 0 pops down to the RegisterBeforeFragment entry and keeps it on top. If
                    // no entry with that name is on the stack, nothing is popped and the call
                    // returns false.
                    val popped = fragment.requireActivity().supportFragmentManager.popBackStackImmediate("RegisterBeforeFragment", 0)
                    // When that entry is missing, two goBack calls are made before the login
                    // screen is added.
                    if (!popped) {
                        fragment.goBack()
                        fragment.goBack()
                    }
                    // The added RegisterFragment is tagged "LoginFragment" and receives the
                    // account after formatAccount.
                    fragment.addFragmentOfClass(RegisterFragment::class.java, Bundle().apply {
                        putString("account", StringUtils.formatAccount(vipAccount))
                    }, "LoginFragment")
                }

                3, 4, 5 -> {
                    // Removes all five STAY_REGISTER keys that the pending branch below writes.
                    PreferenceStore.run {
                        remove("STAY_REGISTER_PASSWORD")
                        remove("STAY_REGISTER_ACCOUNT")
                        remove("STAY_REGISTER_TIME")
                        remove("STAY_REGISTER_IS_VIP")
                        remove("STAY_REGISTER_VIP_PAY_TRADE_NO")
                    }
                    fragment.dismissLoading()
                    fragment.addFragment(RegisterResultFragment().apply {
                        arguments = Bundle().apply {
                            putInt("state", RegisterResultFragment.STATE_FAIL)
                            putLong("RegisterTime", 0L)
                        }
                    }, "BindingPhoneFragment")
                }

                else -> {
                    val vipAccount = account
                    PreferenceStore.run {
                        put("STAY_REGISTER_IS_VIP", false)
                        // The pending entry is marked non-VIP, with an empty trade number, and the
                        // password and account from the constructor are saved.
                        put("STAY_REGISTER_VIP_PAY_TRADE_NO", "", false)
                        put("STAY_REGISTER_PASSWORD", password, false)
                        put("STAY_REGISTER_ACCOUNT", vipAccount, false)
                        // pending_created_at is multiplied by 1000; for example, 1,700 becomes
                        // 1,700,000. The same value is saved and passed to the result screen.
                        val time = data.pending_created_at * 1000
                        put("STAY_REGISTER_TIME", time)
                        fragment.dismissLoading()

                        fragment.addFragment(RegisterResultFragment().apply {
                            arguments = Bundle().apply {
                                putInt("state", RegisterResultFragment.STATE_SUCCESS)
                                putLong("RegisterTime", time)
                            }
                        }, "BindingPhoneFragment")
                    }

                }
            }
        }else {
            fragment.dismissLoading()
            // Only these two codes open the re-register dialog, and dismissing it pops three
            // screens through DialogDismissHandler. Every other code goes to showErrorMessage.
            if (bean.error_code == 300002 || bean.error_code == 60102) {
                MailDialogs.showDescDialog(fragment.requireContext(), AppState.language.registerLateStr, AppState.language.registerErrorTipStr, AppState.language.reRegisterStr, false, DialogDismissHandler(fragment))
            } else {
                SettingHelpers.showErrorMessage(bean, BaseResponse, bean.error_code)
            }
        }
    }
}
