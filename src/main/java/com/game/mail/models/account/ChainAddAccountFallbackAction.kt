package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import com.game.mail.net.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Body of AccountViewModel.receiveMail's liveData block: runs the request on the IO dispatcher
 * and emits its response.
 */
internal class ChainAddAccountFallbackAction(
    private val viewModel: AccountViewModel,
    private val address: String,
    private val password: String,
    private val inviteCode: String
) {
    suspend fun run(scope: LiveDataScope<BaseResponse<*>>) {
        // Any Exception from the request becomes an error response inside the block, so a response
        // is emitted on the liveData scope's own context.
        val result = withContext(Dispatchers.IO) {
            ReceiveMailCheckNetBlock(viewModel, address, password, inviteCode).run()
        }
        scope.emit(result)
    }
}
