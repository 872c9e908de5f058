/*
 * Room row linking one WalletEntity to one WalletContractEntity and holding that wallet's balance
 * of the token as text. WalletContractView embeds it and reaches the token through contract_id.
 * Both foreign keys are declared to cascade on delete, so removing the wallet or the token takes
 * the balance row with it.
 */
package com.game.mail.models.wallet.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The balance one wallet holds of one token.
 */
@Entity(
    indices = [Index(value = ["contract_id"]), Index(value = ["wallet_id"])],
    foreignKeys = [
        ForeignKey(entity = WalletContractEntity::class, parentColumns = ["contractId"], childColumns = ["contract_id"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = WalletEntity::class, parentColumns = ["walletId"], childColumns = ["wallet_id"], onDelete = ForeignKey.CASCADE)
    ]
)
/**
 * No unique index covers the pair contract_id and wallet_id. Each insert gets a new
 * contractBalanceId, even for a wallet and token that already have a row.
 */
class ContractBalanceEntity() {
    /**
     * Primary key, auto-generated
     */
    @PrimaryKey(autoGenerate = true)
    var contractBalanceId: Long = 0

    /**
     * Balance in whole tokens, as a decimal string; "0" until it is read from the chain
     */
    var tokenBalance: String = "0"

    /**
     * WalletContractEntity.contractId
     */
    @ColumnInfo(name = "contract_id")
    var contractId: Long = 0

    /**
     * WalletEntity.walletId
     */
    @ColumnInfo(name = "wallet_id")
    var walletId: Long = 0

    /**
     * Whether the token shows in the wallet's list; a new wallet shows every token of its chain until one is hidden
     */
    var show: Boolean = true

    override fun toString(): String {
        return "ContractBalanceEntity(contractBalanceId=$contractBalanceId, tokenBalance=$tokenBalance, contractId=$contractId, walletId=$walletId, show=$show)"
    }
}
