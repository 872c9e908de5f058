/*
 * Sends an amount of the chain's own coin, given in whole ether units, to an address through
 * web3j's Transfer helper. The receipt then becomes a TransferHistoryEntity via
 * WalletUtil.buildTransferHistory.
 */
package com.game.mail.models.wallet.util

import java.math.BigDecimal
import com.game.mail.models.wallet.db.entity.TransferHistoryEntity

import org.web3j.crypto.Credentials
import org.web3j.protocol.Web3j
import org.web3j.tx.FastRawTransactionManager
import org.web3j.tx.Transfer
import org.web3j.utils.Convert

class TransferChainLambda(
    private val userPri: String,
    private val web3j: Web3j,
    private val chainId: Long,
    private val walletUtil: WalletUtil,
    private val to: String,
    private val value: BigDecimal
) {
    fun invoke(): TransferHistoryEntity {
        val credentials = Credentials.create(userPri)
        val transactionManager = FastRawTransactionManager(web3j, credentials, chainId)
        val transfer = Transfer(web3j, transactionManager)
        // send() blocks until the receipt is available, and exceptions propagate to the caller.
        val receipt = transfer.sendFunds(
            to,
            value,
            Convert.Unit.ETHER
        ).send()
        // The history records the amount in wei: 0.5 ether becomes 500000000000000000.
        return WalletUtil.buildTransferHistory(walletUtil, receipt, Convert.toWei(value, Convert.Unit.ETHER).toBigInteger())
    }
}
