/*
 * Renames an account and emits an empty string on success or an error message otherwise. If the
 * account has a mail entity, the nickname is sent to the server with that entity's token; on
 * success the returned user info is copied into the entity and saved. The local nickname column is
 * then updated in every case.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import com.game.mail.models.login.LoginHelperUtils
import com.game.mail.net.response.BaseResponse
import app.mail.core.AccountSession
import app.mail.core.AppState

internal class UpdateNicknameBlock(
    private val accountId: Long,
    private val accountViewModel: AccountViewModel,
    private val nickname: String
) {
    suspend fun invoke(liveDataScope: LiveDataScope<String>) {
        var failureMsg = ""
        val dbAccount = accountViewModel.accountDao.getAccountViewById(accountId)
        val accountEntity = dbAccount?.mailAccountEntity
        if (accountEntity != null) {
            // The request is signed with the edited account's secret; the current one is restored afterwards
            val secret =
                AccountSession.getCurrentAccount().mailAccountEntity?.secret
            AccountSession.getCurrentAccount().mailAccountEntity?.secret = accountEntity.secret
            val response = accountViewModel.accountCache.setUserNickname(nickname, accountEntity.token)
            // If the current secret was null, it is restored as an empty string rather than null.
            AccountSession.getCurrentAccount().mailAccountEntity?.secret = secret ?: ""
            val userIconBean = response.data
            val code = response.error_code
            if (code == BaseResponse.CODE_SUCCESS && userIconBean != null) {
                LoginHelperUtils.copyBasicInfo(accountEntity, userIconBean.user)
                accountViewModel.accountDao.insertMailAccount(accountEntity)
            } else {
                failureMsg = BaseResponse.getErrorCodeMessage(
                    response.error_code,
                    response.message
                )
            }
        }
        // This local update runs even when the server call failed or no mail entity exists.
        val i = accountViewModel.accountDao.updateAccountNickname(accountId, nickname)
        // A server error message takes precedence. The generic failure text is used only when no
        // rows changed and no other message was set.
        if (i < 1 && failureMsg.isEmpty()) {
            failureMsg = AppState.language.modifyFailureStr
        }
        liveDataScope.emit(failureMsg)
    }
}
