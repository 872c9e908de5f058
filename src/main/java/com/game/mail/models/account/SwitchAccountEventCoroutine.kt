/*
 * When invoked, posts a SwitchAccountEvent carrying the given account view on the event bus's
 * "SwitchAccountEvent" channel.
 */
package com.game.mail.models.account

import bus.EventBus
import com.game.mail.room.entity.AccountView
import event.SwitchAccountEvent

class SwitchAccountEventCoroutine(private val accountView: AccountView) {
    operator fun invoke() {
        EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(this.accountView))
    }
}
