/*
 * Posts the newly current account view as a SwitchAccountEvent on the bus channel of that name.
 */
package com.game.mail.models.account

import com.game.mail.room.entity.AccountView
import bus.EventBus
import event.SwitchAccountEvent

suspend fun SwitchAccountPost(accountView: AccountView){
    EventBus.get("SwitchAccountEvent")
        .post(SwitchAccountEvent(
            accountView
        ))
}
