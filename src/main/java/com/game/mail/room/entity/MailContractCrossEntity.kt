/*
 * Room row linking a mail to one of its contacts in one role; ContractView reads these links back,
 * joined with ContractEntity.
 */
package com.game.mail.room.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Joins a mail with one of its contacts and the role the contact has in it.
 */
@Entity(indices = [Index(value = ["mailId", "contractId", "type"], unique = true)])
class MailContractCrossEntity() {
    /**
     * Primary key, auto-generated
     */
    @PrimaryKey(autoGenerate = true)
    var crossId: Long = 0

    var mailId: Long = 0

    var contractId: Long = 0

    /**
     * 1 sender, 2 recipient, 3 copy, 4 blind copy
     */
    var type: Int = 0

    /**
     * crossId stays 0, which autoGenerate treats as unset and replaces with a new key on insert. A
     * second link with the same mailId, contractId and type conflicts with the unique index.
     */
    constructor(mailId: Long, contractId: Long, type: Int) : this() {
        this.mailId = mailId
        this.contractId = contractId
        this.type = type
    }

    override fun toString(): String {
        return "MailContractCrossEntity(crossId=$crossId, mailId=$mailId, contractId=$contractId, type=$type)"
    }
}
