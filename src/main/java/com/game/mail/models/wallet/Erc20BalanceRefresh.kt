/*
 * Refreshes the stored token balances of the current wallet. If no wallet is loaded, it tries
 * updateCurrentWallet, and if that also gives nothing it posts an error message and returns. Each
 * contract view's balance is fetched on the IO dispatcher and written through the DAO, and
 * updateCurrentWallet is called again once every contract has been handled.
 */
package com.game.mail.models.wallet

import com.game.mail.models.wallet.util.Erc20BalanceLambda
import app.mail.core.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WalletViewModel.Erc20BalanceRefresh() {

    val currentWallet = currentWallet.value ?: updateCurrentWallet() ?: run {
        statusMessage.postValue(AppState.language.walletCustomErrorTIpStr)
        return
    }
    val walletEntity = currentWallet.walletEntity
    currentWallet.contractView.map { contract ->

        // Any failure while fetching counts as "-1", which skips the balance update
        val balance = try {
            // An empty contract address marks the chain's base coin, whose balance comes from
            // updateChainBaseBalance instead of an ERC-20 contract call.
            if (contract.contractEntity.address.isNotEmpty()) {
                val erc20 = walletUtil.getERC20Contract(
                    web3j,
                    walletEntity.address,
                    contract.contractEntity.address,
                    walletEntity.dPrivateKey,
                    currentWallet.chainEntity.node
                )

                withContext(Dispatchers.IO){com.game.mail.models.wallet.util.Erc20BalanceLambda(walletUtil, erc20, walletEntity.address,contract.contractEntity.decimals).invoke()}
            } else {

                withContext(Dispatchers.IO){updateChainBaseBalance(walletEntity.address)}
            }
        } catch (e: Exception) {
            "-1"
        }

        // An empty result is also kept out of the DAO, not only the failure marker.
        if (balance.isNotEmpty() && balance != "-1") {
            dao.updateTokenBalance(contract.contractBalanceEntity.contractBalanceId, balance)
        }
    }
    updateCurrentWallet()

}
