/*
 * Runs loginGameMail with the view model's accountCache and accountDao and the given credentials,
 * and emits its single LoginResult into the LiveData scope.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import com.game.mail.models.login.LoginResult
import com.game.mail.models.login.loginGameMail

internal suspend fun LiveDataScope<LoginResult>.loginGameMail(
    viewModel: AccountViewModel,
    account: String,
    ticket: String,
    randStr: String,
    password: String,
) {
    val accountApi = viewModel.accountCache
    val accountDao = viewModel.accountDao

    emit(
        loginGameMail(
            accountApi,
            accountDao,
            account,
            ticket,
            randStr,
            password,
        ),
    )
}
