/*
 * Room result type that embeds a ContractBalanceEntity's columns and fills contractEntity with a
 * second lookup. That lookup matches the balance's contract_id to WalletContractEntity.contractId.
 */
package com.game.mail.models.wallet.db.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A wallet's balance of one token, with the token.
 */
class WalletContractView(
    @Embedded
    var contractBalanceEntity: ContractBalanceEntity,
    @Relation(parentColumn = "contract_id", entityColumn = "contractId")
    var contractEntity: WalletContractEntity
) {
    override fun toString(): String {
        return "WalletContractView(contractBalanceEntity=$contractBalanceEntity, contractEntity=$contractEntity)"
    }
}
