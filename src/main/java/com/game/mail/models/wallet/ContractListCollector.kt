/*
 * Emits every contract of the current wallet's chain, each wrapped in a CheckData. The flag is set
 * when the wallet's contract views already hold that contract's id. Without a current wallet, it
 * emits an empty list rather than nothing.
 */
package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope
import com.game.mail.models.wallet.db.entity.WalletContractEntity
import app.ui.model.CheckData

/**
 * 合约列表
 */
class ContractListCollector(private val viewModel: WalletViewModel) {
    suspend fun LiveDataScope<Any?>.collect() {
        val currentWallet = viewModel.currentWallet.value ?: viewModel.updateCurrentWallet()
        if (currentWallet == null) {
            emit(listOf<CheckData<WalletContractEntity>>())
            return
        }
        // These ids serve only as a membership set for the check flags below.
        val addedContracts =
            currentWallet.contractView.map { it.contractEntity.contractId }
        emit(
            viewModel.dao.getWalletContracts(currentWallet.chainEntity.chainId, false).map {
                CheckData<WalletContractEntity>(it, addedContracts.contains(it.contractId))
            }
        )
    }
}
