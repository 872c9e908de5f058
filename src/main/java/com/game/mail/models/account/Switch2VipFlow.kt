/*
 * Reloads the user record from the network with the current mail account's token, stores it on the
 * local account and emits one response. Both steps run on Dispatchers.IO, and the token is empty
 * when there is no mail account entity.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import com.game.mail.net.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.mail.core.AccountSession

/**
 * Fetches the user data with the current token, stores it locally and emits the result.
 */
class Switch2VipFlow(private val viewModel: AccountViewModel) {

    suspend operator fun invoke(scope: LiveDataScope<BaseResponse<*>>) {
        val token = AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
        val response = withContext(Dispatchers.IO) {
            viewModel.syncUserFromNetAction(token)
        }
        scope.emit(
            withContext(Dispatchers.IO) {
                // The result of the local update is emitted when it is non-null; otherwise the raw
                // network response is emitted.
                AccountViewModel.updateMailAccountEntity(viewModel, response) ?: response
            }
        )
    }

}
