/*
 * Loads one account view by id from the DAO and emits it, possibly null, to LiveData.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import com.game.mail.room.entity.AccountView

suspend fun AccountViewModel.accountViewByAccountFlow(scope: LiveDataScope<AccountView?>, accountId: Long) {
    val accountView = accountDao.getAccountViewById(accountId)
    scope.emit(accountView)
}
