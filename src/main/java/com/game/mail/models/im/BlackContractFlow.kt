/*
 * Sets four fixed boolean flags on one contract and emits true when the returned update count is
 * positive.
 */
package com.game.mail.models.im

import androidx.lifecycle.LiveDataScope

internal suspend fun LiveDataScope<Boolean>.blackContractFlow(
    viewModel: ImViewModel,
    contractId: Long
) {
    val result = viewModel.accountDao.updateContractFlags(contractId, false, false, false, true)
    emit(result > 0)
}
