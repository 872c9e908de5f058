package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import com.game.mail.room.entity.AccountView

suspend fun AccountViewModel.allOpenAccountWithCountFlow(scope:LiveDataScope<List<AccountView>>) {
    // Only accounts whose receiving-mail flag is true are emitted.
    val data = accountDao.getAccountViewsReceivingMail(true)
    scope.emit(data)
}
