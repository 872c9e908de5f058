/*
 * Stores the contract's starred flag; emits true only if at least one row changed, else false.
 */
package com.game.mail.models.im

import androidx.lifecycle.LiveDataScope

suspend fun LiveDataScope<Boolean>.starContract(
    viewModel: ImViewModel,
    contractId: Long,
    star: Boolean,
) {
    val updated = viewModel.accountDao.updateContractStarred(contractId, star) > 0
    emit(updated)
}
