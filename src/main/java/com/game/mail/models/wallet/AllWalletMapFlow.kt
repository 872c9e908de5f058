/*
 * Groups every wallet view into a list under its chain id, maps each non-deleted chain by its
 * chain id, and emits both maps together as one pair.
 */
package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope
import com.game.mail.models.wallet.db.entity.ChainEntity
import com.game.mail.models.wallet.db.entity.WalletView

suspend fun LiveDataScope<Pair<Map<Long, ChainEntity>, Map<Long, MutableList<WalletView>>>>.AllWalletMapFlow(
    viewModel: WalletViewModel
) {
    val allWallets = mutableMapOf<Long, MutableList<WalletView>>()
    viewModel.dao.getAllWalletViews().map {
        val chainId = it.walletEntity.chainId
        // Wallets on chains 1, 1 and 5 yield {1: [a, b], 5: [c]}.
        allWallets[chainId]?.let { list ->
            list.add(it)
        } ?: run {
            allWallets[chainId] = mutableListOf(it)
        }
    }
    val allChains = mutableMapOf<Long, ChainEntity>()
    viewModel.dao.getChainsByDeleted(false).map {
        allChains[it.chainId] = it
    }
    emit(allChains to allWallets)
}
