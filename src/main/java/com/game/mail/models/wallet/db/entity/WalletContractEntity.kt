/*
 * Room row for one token of a chain, refreshed from the backend's config through updateFrom. Its
 * key to ChainEntity is declared to cascade, and the ContractBalanceEntity and
 * TransferHistoryEntity rows that point at contractId cascade from here. Removing a chain
 * therefore reaches its tokens, their balances and their history.
 */
package com.game.mail.models.wallet.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.game.mail.net.response.ChainContractBean

/**
 * A token (or the native coin) of a chain.
 */
@Entity(
    indices = [Index(value = ["contractId"]), Index(value = ["chain_id"])],
    foreignKeys = [ForeignKey(entity = ChainEntity::class, parentColumns = ["chainId"], childColumns = ["chain_id"], onDelete = ForeignKey.CASCADE)]
)
class WalletContractEntity() {
    /**
     * Primary key, auto-generated
     */
    @PrimaryKey(autoGenerate = true)
    var contractId: Long = 0

    /**
     * Token contract address, empty for the chain's native coin
     */
    var address: String = ""

    var name: String = ""

    var symbol: String = ""

    var coinImage: String = ""

    var decimals: Int = 0

    var tokenType: String = ""

    var coinRate: String = ""

    var transferContractHistoryUrl: String = ""

    /**
     * Set when the backend no longer lists the token
     */
    var deleted: Boolean = false

    /**
     * ChainEntity.chainId
     */
    @ColumnInfo(name = "chain_id")
    var chainId: Long = 0

    /**
     * Takes the token's settings from the backend's wallet config; contractId, chainId and deleted
     * stay.
     */
    fun updateFrom(remote: ChainContractBean) {
        // Every value is copied as given, with no trimming or checks. Because deleted is left
        // alone, a token the backend lists again stays marked deleted until something else clears
        // the flag.
        address = remote.address
        name = remote.name
        symbol = remote.symbol
        coinImage = remote.coinImage
        decimals = remote.decimals
        tokenType = remote.tokenType
        coinRate = remote.coinRate
        // The config's transferHistoryUrl lands in transferContractHistoryUrl; the two names
        // differ.
        transferContractHistoryUrl = remote.transferHistoryUrl
    }

    override fun toString(): String {
        return "WalletContractEntity(contractId=$contractId, address=$address, name=$name, symbol=$symbol, coinImage=$coinImage, decimals=$decimals, tokenType=$tokenType, coinRate=$coinRate, transferContractHistoryUrl=$transferContractHistoryUrl, deleted=$deleted, chainId=$chainId)"
    }
}
