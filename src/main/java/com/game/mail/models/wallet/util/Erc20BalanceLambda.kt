/*
 * Reads a wallet's balance of an ERC20 token and the token's decimals from the contract, then
 * formats the raw amount with WalletUtil.WalletHelper.formatTokenBalance at the given scale.
 */
package com.game.mail.models.wallet.util

import org.web3j.contracts.eip20.generated.ERC20

class Erc20BalanceLambda(
    private val walletUtil: WalletUtil,
    private val contract: ERC20,
    private val userAddress: String,
    private val scale: Int
) {
    fun invoke(): String {
        return try {
            // Both reads are blocking send() calls, and any exception from either one turns the
            // whole result into "-1".
            val balance = contract.balanceOf(userAddress).send()
            val decimals = contract.decimals().send()
            WalletUtil.WalletHelper.formatTokenBalance(balance, decimals, scale)
        } catch (_: Exception) {
            // "-1" marks a balance that could not be read
            "-1"
        }
    }
}
