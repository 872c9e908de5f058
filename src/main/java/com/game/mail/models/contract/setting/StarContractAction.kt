/*
 * A shared result callback that posts a new StarContractEvent on true and ignores false.
 */
package com.game.mail.models.contract.setting

import bus.EventBus
import event.StarContractEvent

object StarContractAction : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            EventBus.get("StarContractEvent").post(StarContractEvent())
        }
    }
}
