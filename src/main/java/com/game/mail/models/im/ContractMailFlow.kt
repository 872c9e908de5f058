/*
 * Emits one contract's mails: it finds the signed-in account's own contract by address, filters
 * mail ids by both contract ids, then loads them sorted.
 */
package com.game.mail.models.im

import androidx.lifecycle.LiveDataScope
import app.mail.core.AccountSession
import app.mail.dao.getContractByAddressWithDefaults

internal suspend fun LiveDataScope<Any?>.contractMailFlow(
    viewModel: ImViewModel,
    contractId: Long
) {
    val currentContract = viewModel.accountDao.getContractByAddressWithDefaults(
        AccountSession.getCurrentAccount().accountEntity.account
    )
    // -1 when the signed-in account has no contract entry of its own
    val sortId = if (currentContract != null) currentContract.contractId else -1L
    // Mails are loaded for AccountSession.savedAccount, not the current account whose address was
    // looked up above.
    emit(
        viewModel.accountDao.getMailsByIdsSorted(
            AccountSession.savedAccount,
            viewModel.filterMailIdsByContracts(viewModel, contractId, sortId)
        )
    )
}
