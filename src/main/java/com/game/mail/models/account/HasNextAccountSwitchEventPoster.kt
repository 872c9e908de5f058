/*
 * Posts a SwitchAccountEvent with the given AccountView to the "SwitchAccountEvent" bus;
 * DeleteAccountNetCheck invokes it on the main dispatcher after a switch.
 */
package com.game.mail.models.account

import com.game.mail.room.entity.AccountView
import event.SwitchAccountEvent
import bus.EventBus

/**
 * 删除账号后切换到下一个账号时，发送SwitchAccountEvent
 */
class HasNextAccountSwitchEventPoster(private val accountView: AccountView) {
    suspend operator fun invoke() {
        EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
    }
}
