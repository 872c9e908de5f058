/*
 * Sets the sign-open flag for one account and emits true when the update changed at least one row.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope

class SignOpenUpdater(
    private val viewModel: AccountViewModel,
    private val open: Boolean,
    private val accountId: Long,
) {

    suspend operator fun invoke(scope: LiveDataScope<Boolean>) {
        val updateOK =
            viewModel.accountDao.updateAccountSignOpen(accountId, open) >= 1
        scope.emit(updateOK)
    }
}
