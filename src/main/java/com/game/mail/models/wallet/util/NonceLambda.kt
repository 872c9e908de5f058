/*
 * Asks the node for the address's transaction count at the PENDING block. The result can be used
 * as the next nonce.
 */
package com.game.mail.models.wallet.util

import java.math.BigInteger

import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.response.EthGetTransactionCount

class NonceLambda(
    private val web3j: Web3j,
    private val from: String
) {
    fun invoke(): BigInteger {
        val count: EthGetTransactionCount? = try {
            // PENDING also counts transactions that are not yet mined.
            web3j.ethGetTransactionCount(
                from,
                DefaultBlockParameterName.PENDING
            ).send()
        } catch (_: Exception) {
            null
        }
        // Both a thrown exception (seen here as null) and an RPC error reply yield 1 rather than
        // the real count.
        return if (count != null && !count.hasError()) count.transactionCount else BigInteger.ONE
    }
}
