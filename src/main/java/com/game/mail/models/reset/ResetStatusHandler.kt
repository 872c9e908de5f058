/*
 * Reacts to a status code after a reset. It first cancels sync for the fragment's uid, then
 * chooses navigateAfterReset flags by status.
 */
package com.game.mail.models.reset

import com.game.mail.utils.PreferenceStore
import service.SyncScheduler

/**
 * 登录状态处理
 */
class ResetStatusHandler(
    private val fragment: ResetPasswordFragment
) : (Int?) -> Unit {
    override fun invoke(status: Int?) {
        SyncScheduler.cancel(
            fragment.requireContext(),
            fragment.uid
        )
        // Statuses 0 and 1 navigate only if the flow started logged in, while 3 and 2 force
        // navigation. A null or unlisted status leaves sync cancelled and does not navigate.
        when (status) {
            0 -> {
                fragment.navigateAfterReset(fragment, clearTop = true)
            }

            3 -> {
                fragment.appViewModel.reset()
                // Both stored account keys are removed before navigating.
                PreferenceStore.remove("ACCOUNT_KEY")
                PreferenceStore.remove("REAL_ACCOUNT_KEY")
                fragment.navigateAfterReset(
                    fragment,
                    clearTop = true, navigateToLogic = true
                )
            }

            2 -> {
                fragment.appViewModel.reset()
                // Schedules sync again for the same uid after the cancel above.
                SyncScheduler.schedule(
                    fragment.requireContext(),
                    fragment.uid
                )
                fragment.navigateAfterReset(
                    fragment,
                    clearStack = true, navigateToLogic = true
                )
            }

            1 -> {
                fragment.navigateAfterReset(fragment, clearStack = true)
            }
        }
    }
}
