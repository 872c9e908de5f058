/*
 * Room row for one outgoing transfer, tied by contract_id to the token it moved and by wallet_id
 * to the sending wallet. Both keys are declared to cascade on delete, so a wallet's or a token's
 * history goes with it. Apart from the ids, timeStamp and error, every field is a String that
 * defaults to empty.
 */
package com.game.mail.models.wallet.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A transfer sent from a wallet, with the fields of its receipt.
 */
@Entity(
    indices = [Index(value = ["transferHistoryId"]), Index(value = ["contract_id"]), Index(value = ["wallet_id"])],
    foreignKeys = [
        ForeignKey(entity = WalletContractEntity::class, parentColumns = ["contractId"], childColumns = ["contract_id"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = WalletEntity::class, parentColumns = ["walletId"], childColumns = ["wallet_id"], onDelete = ForeignKey.CASCADE)
    ]
)
class TransferHistoryEntity() {
    /**
     * Primary key, auto-generated
     */
    @PrimaryKey(autoGenerate = true)
    var transferHistoryId: Long = 0

    /**
     * Key of the WalletContractEntity that was moved; the contract_id index serves the cascade and
     * lookups by token.
     */
    @ColumnInfo(name = "contract_id")
    var contractId: Long = 0

    /**
     * Key of the sending WalletEntity; the wallet_id index serves lookups of one wallet's history.
     */
    @ColumnInfo(name = "wallet_id")
    var walletId: Long = 0

    /**
     * Chain numbers such as blockNumber, nonce, value, gas and gasPrice are stored as text, so SQL
     * ordering on them compares strings: "9" sorts after "10".
     */
    var blockNumber: String = ""

    /**
     * Time of the transfer, milliseconds
     */
    var timeStamp: Long = 0

    var hash: String = ""

    var nonce: String = ""

    var blockHash: String = ""

    var transactionIndex: String = ""

    var from: String = ""

    var to: String = ""

    var value: String = ""

    var gas: String = ""

    var gasPrice: String = ""

    var error: Boolean = false

    var errorMsg: String = ""

    var txreceipt_status: String = ""

    var input: String = ""

    var contractAddress: String = ""

    var cumulativeGasUsed: String = ""

    var gasUsed: String = ""

    var confirmations: String = ""

    var tokenName: String = ""

    var tokenSymbol: String = ""

    var tokenDecimal: String = ""

    override fun toString(): String {
        return "TransferHistoryEntity(transferHistoryId=$transferHistoryId, contractId=$contractId, walletId=$walletId, blockNumber=$blockNumber, timeStamp=$timeStamp, hash=$hash, nonce=$nonce, blockHash=$blockHash, transactionIndex=$transactionIndex, from=$from, to=$to, value=$value, gas=$gas, gasPrice=$gasPrice, error=$error, errorMsg=$errorMsg, txreceipt_status=$txreceipt_status, input=$input, contractAddress=$contractAddress, cumulativeGasUsed=$cumulativeGasUsed, gasUsed=$gasUsed, confirmations=$confirmations, tokenName=$tokenName, tokenSymbol=$tokenSymbol, tokenDecimal=$tokenDecimal)"
    }
}
