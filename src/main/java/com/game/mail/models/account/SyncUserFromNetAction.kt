package com.game.mail.models.account

import com.game.mail.extension.CoroutineExtensions
import com.game.mail.net.response.BaseResponse
import kotlinx.coroutines.Dispatchers

/**
 * Runs the network user check on the IO dispatcher so callers on the main thread can await it.
 */
suspend fun AccountViewModel.syncUserFromNetAction(token: String): BaseResponse<*> {
    return CoroutineExtensions.withDispatcher(Dispatchers.IO) {
        syncUserCheckNetAction(token)
    }
}
