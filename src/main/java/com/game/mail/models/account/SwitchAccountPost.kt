package com.game.mail.models.account

import com.game.mail.room.entity.AccountView
import event.AccountSwitchEvent

suspend fun SwitchAccountPost(accountView: AccountView){
    // Called on the Main dispatcher from the account switch loop.
    y5.a_2.a("SwitchAccountEvent")
        .b(AccountSwitchEvent(
            accountView
        ))
}
