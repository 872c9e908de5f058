/*
 * Syncs the user for a token and, only on a success code, updates the stored mail account from the
 * response on the IO dispatcher. It then emits the response whatever its code.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import com.game.mail.net.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountViewModel.syncUserFromNetLiveDataFlow(scope:LiveDataScope<BaseResponse<*>>, token:String) {
    val response = syncUserFromNetAction(token)
    if(response.error_code == BaseResponse.CODE_SUCCESS) {
        withContext(Dispatchers.IO) {
            AccountViewModel.updateMailAccountEntity(this@syncUserFromNetLiveDataFlow, response)
        }
    }

    scope.emit(response)
}
