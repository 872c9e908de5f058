/*
 * Room result type that embeds a WalletEntity and fills chainEntity by matching its chain_id to
 * ChainEntity.chainId.
 */
package com.game.mail.models.wallet.db.entity

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation

/**
 * A wallet with its chain. contractView (its tokens with balances) is filled by WalletDao's
 * getAllFullWallet, getFirstWallet and getFullWalletById.
 */
class WalletView(
    @Embedded
    var walletEntity: WalletEntity,
    @Relation(parentColumn = "chain_id", entityColumn = "chainId")
    var chainEntity: ChainEntity
) {
    @Ignore
    var contractView: List<WalletContractView> = emptyList()

    override fun toString(): String {
        return "WalletView(walletEntity=$walletEntity, chainEntity=$chainEntity, contractView=$contractView)"
    }
}
