/*
 * Writes the account's sign to the local database and emits true when at least one row changed.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope

internal class UpdateSignBlock(
    private val accountId: Long,
    private val accountViewModel: AccountViewModel,
    private val sign: String
) {
    suspend fun invoke(liveDataScope: LiveDataScope<Boolean>) {
        val rev = accountViewModel.accountDao.updateAccountSign(sign, accountId, true)
        liveDataScope.emit(rev >= 1)
    }
}
