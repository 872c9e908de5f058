/*
 * A shared result callback that posts a new RefreshEvent on true and ignores false.
 */
package com.game.mail.models.contract.setting

import bus.EventBus
import event.RefreshEvent

object RefreshAction : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            EventBus.get("RefreshEvent").post(RefreshEvent())
        }
    }
}
