/*
 * Runs the password-reset check on the IO dispatcher, then emits its response into the LiveData
 * builder scope, so observers also receive the error responses that resetPasswordNetCheck builds
 * itself.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import com.game.mail.net.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<BaseResponse<*>>.resetPasswordFlow(
    accountViewModel: AccountViewModel,
    address: String,
    countryCode: String,
    mobile: String,
    code: String,
    password: String
) {
    val resultData = withContext(Dispatchers.IO) {
        return@withContext resetPasswordNetCheck(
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
