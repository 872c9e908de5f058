/*
 * Hides a contract balance by clearing show and saving it; a nonzero update count refreshes the
 * current wallet, while zero posts a failure message.
 */
package com.game.mail.models.wallet

import com.game.mail.models.wallet.db.entity.ContractBalanceEntity
import app.mail.core.AppState

internal suspend fun WalletViewModel.hideContract(contractBalanceEntity: ContractBalanceEntity) {
    contractBalanceEntity.show = false

    val effectedCount = dao.updateContractBalance(contractBalanceEntity)
    if (effectedCount > 0) {
        updateCurrentWallet()
    } else {
        statusMessage.postValue(AppState.language.operatingFailStr)
    }
}
