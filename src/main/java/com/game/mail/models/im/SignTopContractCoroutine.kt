/*
 * Stores the contract's top flag; emits true only if at least one row changed.
 */
package com.game.mail.models.im

import androidx.lifecycle.LiveDataScope

suspend fun LiveDataScope<Boolean>.signTopContract(
    viewModel: ImViewModel,
    contractId: Long,
    top: Boolean,
) {
    val updated = viewModel.accountDao.updateContractTop(contractId, top) > 0
    emit(updated)
}
