/*
 * Turns a payment result code into tracking events, toasts and navigation for the pay screen. Only
 * type 5 is examined further: errCode -1 is a failure, 0 a success and any other code a cancel,
 * while every other type is reported as a cancel. On success, fragment.state picks the follow-up.
 * State 0 clears the saved registration entries and goes to login, states 3 to 5 close the screen
 * after a delay, and any other state finishes at once with a renewal message. Every event records
 * the account address, and failure and cancel events also carry errStr and errCode.
 */
package com.game.mail.models.register.fragment.pay

import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils

class PayResultReporter(
    private val type: Int,
    private val errCode: Int,
    private val fragment: PayFragment,
    private val errStr: String
) : () -> Unit {

    override fun invoke() {

        // no start time is recorded for these events, durations count from zero
        val startTime = 0L

        if (type == 5) {
            if (errCode == -1) {
                // State 0 is logged under the plain pay event name; any other state uses the
                // upgrade name.
                val event =
                    if (fragment.state == 0) "WX_PAY_FAILURE" else "WX_PAY_UPGRADE_FAILURE"

                UiUtils.runOnMainThread(
                    MailUtils.EventTrackTask(
                        event,
                        mapOf(
                            "time_consuming" to "${(System.nanoTime() - startTime) / 1000000}ms",
                            "account" to fragment.address,
                            "pay_response_str" to errStr,
                            "pay_response_code" to errCode
                        )
                    )
                )

                fragment.dismissLoading()

                // The text comes from the current language LiveData value and is null when no
                // value has been set.
                UiUtils.showToast(
                    fragment.appViewModel.language.value?.iAPUnknown
                )
            } else if (errCode == 0) {
                when (fragment.state) {
                    0 -> {
                        UiUtils.runOnMainThread(
                            MailUtils.EventTrackTask(
                                "WX_PAY_SUCCESS",
                                mapOf(
                                    "time_consuming" to "${(System.nanoTime() - startTime) / 1000000}ms",
                                    "account" to fragment.address
                                )
                            )
                        )

                        // Clears all five STAY_REGISTER preference entries once the state 0
                        // payment succeeds, so none of them remains when the user is sent to
                        // login.
                        PreferenceStore.remove("STAY_REGISTER_IS_VIP")
                        PreferenceStore.remove("STAY_REGISTER_PASSWORD")
                        PreferenceStore.remove("STAY_REGISTER_ACCOUNT")
                        PreferenceStore.remove("STAY_REGISTER_VIP_PAY_TRADE_NO")
                        PreferenceStore.remove("STAY_REGISTER_TIME")

                        UiUtils.showToast(
                            fragment.appViewModel.language.value?.buySuccessTipStr
                        )

                        PayFragment.navigateToLogin(fragment)
                    }

                    3, 4, 5 -> {
                        UiUtils.runOnMainThread(
                            MailUtils.EventTrackTask(
                                "WX_PAY_UPGRADE_SUCCESS",
                                mapOf(
                                    "time_consuming" to "${(System.nanoTime() - startTime) / 1000000}ms",
                                    "account" to fragment.address
                                )
                            )
                        )

                        UiUtils.showToast(
                            fragment.appViewModel.language.value?.buySuccessTipStr
                        )

                        // The screen closes after 5000 ms so the success toast can be read, as the
                        // Google path closes it once the upgrade is verified.
                        fragment.mainHandlerDelegate.value.postDelayed({
                            // The delayed block uses the nullable activity instead of
                            // requireActivity because the fragment may already be detached five
                            // seconds later; in that case the block does nothing.
                            fragment.activity?.finish()
                        }, 5000L)
                    }

                    else -> {
                        // Any state outside 0 and 3 to 5, for example 1 or 2, lands here. It logs
                        // the same upgrade success event but shows a renewal toast and finishes at
                        // once.
                        UiUtils.runOnMainThread(
                            MailUtils.EventTrackTask(
                                "WX_PAY_UPGRADE_SUCCESS",
                                mapOf(
                                    "time_consuming" to "${(System.nanoTime() - startTime) / 1000000}ms",
                                    "account" to fragment.address
                                )
                            )
                        )

                        UiUtils.showToast(
                            fragment.appViewModel.language.value?.renewalSuccessTipStr
                        )

                        fragment.dismissLoading()

                        fragment.requireActivity().finish()

                    }
                }
            } else {
                // Any code other than 0 and -1, such as 1 or -2, is logged and shown as a
                // cancellation rather than a failure.
                val event =
                    if (fragment.state == 0) "WX_PAY_CANCEL" else "WX_PAY_UPGRADE_CANCEL"

                UiUtils.runOnMainThread(
                    MailUtils.EventTrackTask(
                        event,
                        mapOf(
                            "time_consuming" to "${(System.nanoTime() - startTime) / 1000000}ms",
                            "account" to fragment.address,
                            "pay_response_str" to errStr,
                            "pay_response_code" to errCode
                        )
                    )
                )

                fragment.dismissLoading()
                UiUtils.showToast(
                    fragment.appViewModel.language.value?.iAPPaymentCancelled
                )
            }
        } else {
            // A type other than 5 skips the code checks and is always reported as a cancel.
            val event = if (fragment.state == 0) "WX_PAY_CANCEL" else "WX_PAY_UPGRADE_CANCEL"

            UiUtils.runOnMainThread(
                MailUtils.EventTrackTask(
                    event,
                    mapOf(
                        "time_consuming" to "${(System.nanoTime() - startTime) / 1000000}ms",
                        "account" to fragment.address,
                        "pay_response_str" to errStr,
                        "pay_response_code" to errCode
                    )
                )
            )

            fragment.dismissLoading()
            UiUtils.showToast(
                fragment.appViewModel.language.value?.iAPPaymentCancelled
            )
        }
    }
}
