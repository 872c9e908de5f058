package com.game.mail.models.wallet

import com.game.mail.models.wallet.db.WalletDao
import com.game.mail.models.wallet.db.entity.BrowserHistoryEntity
import com.game.mail.models.wallet.db.entity.ChainEntity
import com.game.mail.models.wallet.db.entity.WalletContractEntity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.WalletConfigBean
import mail.api.MailApiClient
import app.mail.core.AccountSession

class WalletViewModel {

    suspend fun getWalletConfig() {
        try {
            val response: BaseResponse<WalletConfigBean>? = try {
                MailApiClient.getWalletConfig("2")
            } catch (e: Exception) {
                null
            }

            // A failed or unsuccessful response returns before any row is marked deleted, so
            // stored data stays as it was. The finally block still runs.
            if (response == null || response.error_code != BaseResponse.CODE_SUCCESS) {
                return
            }

            val data = response.data
            val chains = data?.chain.orEmpty()

            // Everything is soft-deleted before the loop. Rows the server still returns are
            // revived below; the rest stay marked deleted. Doing this after the loop would hide
            // every chain.
            walletDao.updateChainsDeleted(deleted = true)
            walletDao.updateContractsDeleted(deleted = true)

            chains.forEach { remoteChain ->
                val existingChain = walletDao.getChainBySign(remoteChain.sign)
                val chainId = if (existingChain != null) {
                    existingChain.updateFrom(remoteChain)
                    existingChain.deleted = false
                    walletDao.updateChain(existingChain)
                    existingChain.chainId
                } else {
                    val entity = ChainEntity()
                    entity.updateFrom(remoteChain)
                    // The return value of insertChain becomes chainId for the new chain's
                    // contracts.
                    walletDao.insertChain(entity)
                }

                remoteChain.contracts.forEach { contract ->
                    val existingContract = walletDao.getContractByAddress(
                        chainId,
                        contract.address
                    )
                    // Native-coin contracts without their own history URL inherit the chain's
                    if (contract.address.isEmpty() && contract.transferHistoryUrl.isEmpty()) {
                        // This is set before either branch, so both updateFrom calls copy the
                        // inherited URL.
                        contract.transferHistoryUrl = remoteChain.transferHistoryUrl
                    }

                    if (existingContract != null) {
                        existingContract.updateFrom(contract)
                        existingContract.deleted = false
                        walletDao.upsertWalletContract(existingContract)
                    } else {
                        val entity = WalletContractEntity()
                        entity.chainId = chainId
                        entity.updateFrom(contract)
                        walletDao.insertWalletContract(entity)
                    }
                }
            }

            val recommendEntities = data?.recommend_list.orEmpty().map {
                BrowserHistoryEntity().apply {
                    insertTime = System.currentTimeMillis().plus(AccountSession.lastLoadTime)
                    iconUrl = it.iconUrl
                    name = it.name
                    chainName = it.chain
                    url = it.url
                    isRecommend = true
                }
            }
            // Recommended entries are replaced wholesale. An empty recommend_list still clears the
            // old ones.
            walletDao.deleteRecommendedBrowserHistory(true)
            if (recommendEntities.isNotEmpty()) {
                walletDao.insertBrowserHistories(recommendEntities.toTypedArray())
            }
        } catch (e: Exception) {
            // Failures are ignored; the current wallet is refreshed in any case
        } finally {
            // This runs after success, early return or exception.
            updateCurrentWallet()
        }
    }


}
