package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import com.game.mail.models.login.LoginHelperUtils

internal suspend fun LiveDataScope<Any?>.loginGameMail(
    viewModel: AccountViewModel,
    account: String,
    ticket: String,
    randStr: String,
    password: String,
) {
    val accountApi = viewModel.loginCache()
    val accountDao = viewModel.mailDao

    // Passes password before ticket and randStr, which is not this function's parameter order.
    emit(
        LoginHelperUtils.loginGameMail(
            accountApi,
            accountDao,
            account,
            password,
            ticket,
            randStr,
        ),
    )
}
