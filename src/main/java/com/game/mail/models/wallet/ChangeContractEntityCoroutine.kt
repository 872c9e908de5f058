/*
 * Sets whether a contract is shown for the current wallet. It updates that wallet's existing
 * balance row or inserts a new one. On success it refreshes the current wallet; otherwise it posts
 * the failure string to statusMessage.
 */
package com.game.mail.models.wallet

import com.game.mail.models.wallet.db.entity.ContractBalanceEntity
import com.game.mail.models.wallet.db.entity.WalletContractEntity
import app.mail.core.AppState

suspend fun WalletViewModel.changeContractEntity(walletContractEntity: WalletContractEntity, show: Boolean) {
    val currentWallet = currentWallet.value ?: updateCurrentWallet() ?: return
    val dao = dao
    val success: Boolean

    val contractBalance = dao.getContractBalance(currentWallet.walletEntity.walletId, walletContractEntity.contractId)
    if (contractBalance != null) {
        contractBalance.show = show
        // Success requires the DAO to return a count above zero; both branches use the same test.
        success = dao.updateContractBalance(contractBalance) > 0
    } else {
        val newContractBalance = ContractBalanceEntity()
        newContractBalance.walletId = currentWallet.walletEntity.walletId
        newContractBalance.contractId = walletContractEntity.contractId
        newContractBalance.show = show

        success = dao.insertContractBalance(newContractBalance) > 0
    }
    if (success) {
        updateCurrentWallet()
    } else {
        statusMessage.postValue(AppState.language.getOperatingFailStr())
    }
}
