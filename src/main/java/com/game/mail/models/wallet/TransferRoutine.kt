/*
 * Sends a native-currency or token transfer from the current wallet, records it in the transfer
 * history and emits its block hash. The wallet comes from the cache or from updateCurrentWallet.
 * Whether the contract address is empty decides which lambda runs on Dispatchers.IO. A returned
 * history entity is filled with recipient, wallet and token fields before it is inserted through
 * the dao.
 */
package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope
import app.mail.core.AppState.language
import com.game.mail.models.wallet.db.entity.TransferHistoryEntity
import com.game.mail.models.wallet.db.entity.WalletContractView
import com.game.mail.models.wallet.db.entity.WalletView
import com.game.mail.models.wallet.util.TransferChainLambda
import com.game.mail.models.wallet.util.TransferTokenLambda
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransferRoutine(
    private val viewModel: WalletViewModel,
    private val walletContractEntity: WalletContractView,
    private val toAddress: String,
    private val price: BigDecimal
) {
    /**
     * Emits the block hash of the transfer, or an empty string if it failed
     */
    suspend operator fun LiveDataScope<String>.invoke() {
        // Without any current wallet, a status message is posted and the routine returns without
        // emitting anything.
        val currentWallet: WalletView = viewModel.currentWallet.value
            ?: viewModel.updateCurrentWallet() ?: kotlin.run {  viewModel.statusMessage.postValue(language.walletCustomErrorTIpStr); return }
        val walletEntity = currentWallet.walletEntity
        val contractEntity = walletContractEntity.contractEntity
        val contractAddress = contractEntity.address

        // Stays null when the lambda returns null or throws, so no history row is written in
        // either case.
        var value: TransferHistoryEntity? = null
        try {
            val walletUtil = viewModel.walletUtil
            val web3j = viewModel.web3j

            val privateKey = walletEntity.dPrivateKey
            val nodeUrl = currentWallet.chainEntity.node
            if (contractAddress.isEmpty()){ // no contract address: transfer of the chain's native currency
                val r = TransferChainLambda(privateKey, web3j, nodeUrl, walletUtil, toAddress, price)
                value = withContext(Dispatchers.IO) { r.invoke() } as TransferHistoryEntity?
            }else{
                // Token transfers also need the sender address and the contract's decimals.
                val r = TransferTokenLambda(price, walletUtil, web3j, walletEntity.address, contractAddress, privateKey, nodeUrl, toAddress, contractEntity.decimals)
                value = withContext(Dispatchers.IO) { r.invoke() } as TransferHistoryEntity?
            }
        }catch (e: Exception){
        }

        value?.apply {
            to = toAddress
            walletId = walletEntity.walletId
            contractId = contractEntity.contractId
            this.contractAddress = contractEntity.address
            tokenName = contractEntity.name
            tokenSymbol = contractEntity.symbol
            tokenDecimal = contractEntity.decimals.toString()
            viewModel.dao.insertTransferHistory(this)
        }

        // An empty string is emitted whenever no history entity was produced or its blockHash is
        // null.
        emit(value?.blockHash ?: "")
    }
}
