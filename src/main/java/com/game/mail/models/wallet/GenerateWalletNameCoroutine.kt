/*
 * Builds a default wallet name from the chain name, a dash, and one more than that chain's wallet
 * count, so a chain "Main" with two wallets gives "Main-3".
 */
package com.game.mail.models.wallet

import com.game.mail.models.wallet.db.entity.ChainEntity

object GenerateWalletNameCoroutine {
    suspend fun run(viewModel: WalletViewModel, currentChain: ChainEntity): String {
        // Chain id 0 gets an empty name.
        if (currentChain.chainId == 0L) {
            return ""
        }
        val walletNameBuilder = StringBuilder()
        walletNameBuilder.append(currentChain.name).append('-')
        val countWalletsByChain = viewModel.dao.countWalletsByChain(currentChain.chainId)
        return walletNameBuilder.append(countWalletsByChain + 1).toString()
    }
}
