/*
 * Signs a raw transaction with the given private key and broadcasts it. Gas price and gas limit
 * arrive as hex strings decoded by Numeric.toBigInt, and the nonce comes from
 * WalletUtil.fetchFromChain. The node's reply is checked, and the transaction hash is returned;
 * failures surface as WalletException.
 */
package com.game.mail.models.wallet.util

import java.math.BigInteger

import app.mail.core.AppState

import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.protocol.Web3j
import org.web3j.tx.FastRawTransactionManager
import org.web3j.utils.Numeric

class SignTransactionLambda(
    private val userPri: String,
    private val walletUtil: WalletUtil,
    private val web3j: Web3j,
    private val from: String,
    private val chainId: Long,
    private val gasPrice: String,
    private val gasLimit: String,
    private val to: String,
    private val value: BigInteger,
    private val data: String
) {
    suspend fun invoke(): String {
        val credentials = Credentials.create(userPri)
        val nonce = WalletUtil.fetchFromChain(walletUtil, web3j, from)
        // chainId is bound into the signature, so the signed transaction is valid only on that
        // chain.
        val transactionManager = FastRawTransactionManager(web3j, credentials, chainId)
        val rawTransaction = RawTransaction.createTransaction(
            nonce,
            Numeric.toBigInt(gasPrice),
            Numeric.toBigInt(gasLimit), to, value,
            data
        )
        val signData = transactionManager.sign(rawTransaction)
        val ethSendTransaction = web3j.ethSendRawTransaction(signData).send()
        // A null reply throws the localized signTransactionFail text, and an error reply throws
        // the node's own message, so only a successful send reaches the return.
        if (ethSendTransaction == null) {
            val msg = AppState.language.signTransactionFail
            throw WalletException(msg)
        } else if (ethSendTransaction.hasError()) {
            val msg = ethSendTransaction.error.message
            throw WalletException(msg)
        }
        return ethSendTransaction.transactionHash
    }
}
