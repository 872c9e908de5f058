/*
 * Posts a switch-account event carrying the given account view on the bus named after that event.
 */
package com.game.mail.models.account

import bus.EventBus
import com.game.mail.room.entity.AccountView
import event.SwitchAccountEvent

suspend fun postSwitchAccountEvent(accountView: AccountView) {
    EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
}
