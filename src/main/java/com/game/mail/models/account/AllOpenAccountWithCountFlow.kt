/*
 * Queries account views with mail receiving enabled and emits the result, untyped, to LiveData.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope

suspend fun AccountViewModel.allOpenAccountWithCountFlow(scope:LiveDataScope<Any?>) {
    val data = accountDao.getAccountViewsReceivingMail(true)
    scope.emit(data)
}
