/*
 * Posts a SwitchAccountEvent with the stored AccountView to the "SwitchAccountEvent" bus when the
 * instance is invoked as a suspend function.
 */
package com.game.mail.models.account

import com.game.mail.room.entity.AccountView
import event.SwitchAccountEvent
import bus.EventBus

/**
 * 发送SwitchAccountEvent，通知切换到accountView
 */
class AccountViewSwitchEventPoster(private val accountView: AccountView) {
    suspend operator fun invoke() {
        EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
    }
}
