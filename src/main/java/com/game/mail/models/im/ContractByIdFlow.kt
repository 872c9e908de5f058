/*
 * Loads a contract by id through getContractByIdWithDefaults and emits that result once, typed as
 * Any?.
 */
package com.game.mail.models.im

import androidx.lifecycle.LiveDataScope
import app.mail.dao.getContractByIdWithDefaults

internal suspend fun LiveDataScope<Any?>.contractByIdFlow(
    viewModel: ImViewModel,
    contractId: Long
) {
    emit(viewModel.accountDao.getContractByIdWithDefaults(contractId))
}
