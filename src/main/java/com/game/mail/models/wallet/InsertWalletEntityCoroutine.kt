/*
 * Inserts a wallet on the IO dispatcher and adds a balance row for each contract of that wallet's
 * chain. A chainId of zero spreads the one entity over every chain not marked deleted, while any
 * other chainId inserts it once. The result is the new row id, the main-chain row id in the spread
 * case, or 0 for a null entity.
 */
package com.game.mail.models.wallet

import com.game.mail.models.wallet.db.entity.ContractBalanceEntity
import com.game.mail.models.wallet.db.entity.WalletEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WalletViewModel.insertWalletEntity(walletEntity: WalletEntity?): Long = withContext(Dispatchers.IO) {
    if (walletEntity == null) {
        return@withContext 0L
    }
    // A chainId of 0 means all chains. The same walletEntity object is changed and inserted again
    // for each chain, so after this branch its chainId and name hold the last chain's values.
    if (walletEntity.chainId == 0L) {
        // Insert one wallet per chain
        val newWalletName = walletEntity.name
        // Stays 0 if no chain has mainChain == 1, and if several do, the last one's id wins.
        var oldWalletId = 0L
        val chainEntities = dao.getChainsByDeleted(false)
        for (chainEntity in chainEntities) {
            val main = chainEntity.mainChain == 1
            walletEntity.chainId = chainEntity.chainId
            // Only the main chain keeps a caller-supplied name, and only when it is non-empty; an
            // empty name there, and every other chain, gets a generated name.
            val chainWalletName = if (main) {
                if (newWalletName.isNotEmpty()) newWalletName else GenerateWalletNameCoroutine.run(this@insertWalletEntity, chainEntity)
            } else {
                GenerateWalletNameCoroutine.run(this@insertWalletEntity, chainEntity)
            }
            walletEntity.name = chainWalletName
            val walletId = dao.insertWallet(walletEntity)
            // Balance rows are added only when the insert returned a positive row id.
            if (walletId > 0) {
                // Create a balance entry for each contract of the chain
                dao.getWalletContracts(chainEntity.chainId, false).forEach { walletContractEntity ->
                    val contractBalanceEntity = ContractBalanceEntity()
                    contractBalanceEntity.walletId = walletId
                    contractBalanceEntity.contractId = walletContractEntity.contractId
                    dao.insertContractBalance(contractBalanceEntity)
                }
            }
            if (main) {
                oldWalletId = walletId // 保留主链钱包ID
            }
        }
        oldWalletId // Return main chain wallet id
    } else {
        // Simply insert wallet entity into database
        val walletId = dao.insertWallet(walletEntity)
        if (walletId > 0) {
            // Create a balance entry for each contract of the chain
            dao.getWalletContracts(walletEntity.chainId, false).forEach { contractEntity ->
                val contractBalanceEntity = ContractBalanceEntity()
                contractBalanceEntity.walletId = walletId
                contractBalanceEntity.contractId = contractEntity.contractId
                dao.insertContractBalance(contractBalanceEntity)
            }
        }
        walletId
    }
}
