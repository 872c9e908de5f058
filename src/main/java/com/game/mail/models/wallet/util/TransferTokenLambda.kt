/*
 * Sends an ERC20 token amount. The human-readable amount is converted to the token's smallest
 * units, a contract wrapper comes from walletUtil.getERC20Contract, transfer is called on it, and
 * the receipt is recorded through WalletUtil.buildTransferHistory with the raw unit amount.
 */
package com.game.mail.models.wallet.util

import java.math.BigDecimal
import com.game.mail.models.wallet.db.entity.TransferHistoryEntity

import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.Web3j

class TransferTokenLambda(
    private val value: BigDecimal,
    private val walletUtil: WalletUtil,
    private val web3j: Web3j,
    private val from: String,
    private val contractAddress: String,
    private val userPri: String,
    private val chainId: Long,
    private val to: String,
    private val decimals: Int
) {
    suspend fun invoke(): TransferHistoryEntity {
        // Scales by 10^decimals: 1.5 of a 6-decimal token is 1500000. toBigInteger drops anything below
        // one unit.
        val weiValue = value.movePointRight(decimals).toBigInteger()
        // The encoded transfer call passed here matches the call made below, with the same
        // recipient and unit amount.
        val contract = walletUtil.getERC20Contract(
            web3j,
            from,
            contractAddress,
            userPri,
            chainId,
            FunctionEncoder.encode(Function("transfer", listOf(Address(to), Uint256(weiValue)), emptyList()))
        )
        val transactionReceipt = contract.transfer(
            to, weiValue
        ).send()
        // Both the transfer and the history use weiValue, so a truncated fraction is neither sent
        // nor recorded.
        return WalletUtil.buildTransferHistory(walletUtil, transactionReceipt, weiValue)
    }
}
