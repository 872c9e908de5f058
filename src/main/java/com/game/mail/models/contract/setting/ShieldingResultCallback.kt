/*
 * Handles the result of blocking the contact from the settings screen. On success it shows a toast
 * and posts ContractBlockedEvent with the contact id on the "BlackContractEvent" channel. It then
 * closes the screen. On failure it only shows a toast.
 */
package com.game.mail.models.contract.setting

import bus.EventBus
import com.game.mail.utils.UiUtils.showToast
import app.mail.core.AppState
import event.ContractBlockedEvent

class ShieldingResultCallback(
    private val activity: ContractSettingActivity
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            showToast(AppState.language.shieldingSuccessStr)
            // The event is posted before finish(), while the activity and its contractId are still
            // available.
            EventBus.get("BlackContractEvent").post(
                ContractBlockedEvent(activity.contractId)
            )
            activity.finish()
        } else {
            showToast(AppState.language.operatingFailStr)
        }
    }
}
