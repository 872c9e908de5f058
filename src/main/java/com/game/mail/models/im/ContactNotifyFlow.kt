/*
 * Saves one contract's notification setting and emits true when the DAO's returned count is above
 * zero.
 */
package com.game.mail.models.im

import androidx.lifecycle.LiveDataScope

internal suspend fun LiveDataScope<Boolean>.contactNotifyFlow(
    viewModel: ImViewModel,
    contractId: Long,
    isNotify: Boolean
) {
    val result = viewModel.accountDao.updateContractNotification(contractId, isNotify)
    emit(result > 0)
}
