/*
 * Runs the sync-and-check action on the IO dispatcher and returns its response unchanged.
 */
package com.game.mail.models.account

import com.game.mail.net.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountViewModel.syncUserFromNetAction(token: String): BaseResponse<*> {
    return withContext(Dispatchers.IO) {
        syncUserCheckNetAction(token)
    }
}
