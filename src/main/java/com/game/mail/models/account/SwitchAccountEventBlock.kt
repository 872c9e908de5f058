/*
 * Posts a SwitchAccountEvent wrapping the given account view to the bus channel named
 * SwitchAccountEvent.
 */
package com.game.mail.models.account

import bus.EventBus
import com.game.mail.room.entity.AccountView
import event.SwitchAccountEvent

internal class SwitchAccountEventBlock(private val accountView: AccountView) {
    fun run() {
        EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
    }
}
