/*
 * Builds a StaticGasProvider for a transfer from the wallet. It reads the network gas price,
 * raises it by 10%, estimates the gas limit for either a plain coin transfer or a token transfer
 * call, and raises that limit by 10% too. invoke passes the price to invokeWithPrice, which hands
 * both values to finish. Any RPC error or exception falls back to DefaultGasProvider's price or
 * limit instead of failing, so a caller always gets a provider.
 */
package com.game.mail.models.wallet.util

import java.math.BigInteger

import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.tx.gas.DefaultGasProvider
import org.web3j.tx.gas.StaticGasProvider

import logging.ErrorLogger

import com.game.mail.utils.UiUtils.logDebug

class GasEstimateLambda(
    private val walletUtil: WalletUtil,
    private val web3j: Web3j,
    private val from: String,
    private val contractAddress: String
) {
    suspend fun invoke(): StaticGasProvider {
        val gasPrice = try {
            val gasPriceResp = web3j.ethGasPrice().send()
            // An RPC error reply does not throw, so it is checked here apart from the catch below.
            if (gasPriceResp.hasError()) {
                DefaultGasProvider.GAS_PRICE
            } else {
                gasPriceResp.gasPrice
            }
        } catch (e: Exception) {
            ErrorLogger.instance.log(e)
            DefaultGasProvider.GAS_PRICE
        }
        return invokeWithPrice(gasPrice)
    }

    private suspend fun invokeWithPrice(gasPrice: BigInteger): StaticGasProvider {
        // Add a 10% margin to the network gas price
        val gasPrice2 = gasPrice.multiply(BigInteger("110")).divide(BigInteger("100"))
        return try {
            val data = WalletUtil.fetchFromChain(walletUtil, web3j, from)
            // An empty contractAddress selects the chain's own coin, so the estimate targets the
            // wallet itself; otherwise it targets the token contract.
            val resp = web3j.ethEstimateGas(
                Transaction.createFunctionCallTransaction(
                    from,
                    data,
                    gasPrice2,
                    null,
                    contractAddress.ifEmpty { from },
                    // Recipient and amount are not known yet, so the wallet's own address stands in: a
                    // token is estimated by its transfer call, the chain's own coin with no call data.
                    if (contractAddress.isEmpty()) "" else FunctionEncoder.encode(Function("transfer", listOf(Address(from), Uint256(BigInteger.ZERO)), emptyList()))
                )
            ).send()
            val gasLimit = if (resp.hasError()) DefaultGasProvider.GAS_LIMIT else resp.amountUsed
            finish(gasPrice2, gasLimit)
        } catch (e: Exception) {
            ErrorLogger.instance.log(e)
            finish(gasPrice2, DefaultGasProvider.GAS_LIMIT)
        }
    }

    private fun finish(gasPrice: BigInteger, gasLimitRaw: BigInteger): StaticGasProvider {
        // Add a 10% margin to the estimated gas limit
        val gasLimit = gasLimitRaw.multiply(BigInteger("110")).divide(BigInteger("100"))
        logDebug("gasPrice:$gasPrice,gasLimit:$gasLimit")
        return StaticGasProvider(gasPrice, gasLimit)
    }
}
