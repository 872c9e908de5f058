/*
 * Looks up the mail account stored under the given address and emits the account found by that
 * mail account's uid through the game-uid query, or emits null when no mail account matches.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import com.game.mail.room.entity.AccountEntity

class AccountByMailAddressScope(
    private val viewModel: AccountViewModel,
    private val account: String
) {
    suspend fun invoke(scope: LiveDataScope<AccountEntity?>) {
        val mailAccountEntity =
            viewModel.accountDao.getMailAccountByAddress(account)
        if (mailAccountEntity != null) {
            val accountGroup = viewModel.accountDao.getAccountByGameUid(mailAccountEntity.uid)
            scope.emit(accountGroup)
        } else {
            scope.emit(null)
        }
    }

}
