package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import com.game.mail.extension.withDispatcher
import kotlinx.coroutines.Dispatchers

suspend fun LiveDataScope<Any>.resetPasswordFlow(
    accountViewModel: AccountViewModel,
    address: String,
    countryCode: String,
    mobile: String,
    code: String,
    password: String
) {
    // The request runs on the IO dispatcher, and its result, success or error, is emitted
    // afterwards.
    val resultData = withDispatcher(Dispatchers.IO) {
        return@withDispatcher resetPasswordNetCheck(
            accountViewModel,
            address,
            countryCode,
            mobile,
            code,
            password
        )
    }
    emit(resultData)
}
