/*
 * Signs a transaction for the current wallet and emits the signed result to a LiveData observer.
 * The signing lambda runs on Dispatchers.IO with the wallet's private key and its chain's node
 * URL. Errors are never emitted; they are posted to the view model's status message instead.
 */
package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope
import app.mail.core.AppState.language
import com.game.mail.models.wallet.util.SignTransactionLambda
import com.game.mail.models.wallet.util.WalletException
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendTransactionFunction(
    val viewModel: WalletViewModel,
    val data: String,
    val from: String,
    val gasLimit: String,
    val gasPrice: String,
    val to: String,
    val value: BigInteger
) {
    /**
     * Signs the transaction on the IO dispatcher and emits it; failures are posted as status messages
     */
    suspend operator fun LiveDataScope<String>.invoke() {
        // With no current wallet, nothing is emitted and no status message is posted.
        val wallet = viewModel.currentWallet.value ?: return
        try {

            val walletUtil = viewModel.walletUtil
            val web3j = viewModel.web3j
            val privateKey = wallet.walletEntity.dPrivateKey
            val nodeUrl = wallet.chainEntity.node
            val transaction = withContext(Dispatchers.IO) { SignTransactionLambda(privateKey, walletUtil, web3j, from, nodeUrl, gasPrice, gasLimit, to, value, data).invoke() } as String
            emit(transaction)
        } catch (e : Exception) {
            // A WalletException message is shown as it is; any other failure gets the generic
            // language string.
            if (e is WalletException) {
                viewModel.statusMessage.postValue(e.message)
            }else{
                viewModel.statusMessage.postValue(language.initiatedTransactionFailTipStr)
            }
        }
    }
}
