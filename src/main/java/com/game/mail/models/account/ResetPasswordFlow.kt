package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
    val resultData = withContext(Dispatchers.IO) {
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
