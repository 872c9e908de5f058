/*
 * Wraps a contract entity with its group and label for the list. It also carries a mutable
 * selected flag that the list screen sets and the adapter reads.
 */
package com.game.mail.models.contract.list

import com.game.mail.room.entity.ContractEntity

class ContractListItem(
    val group: String,
    val label: String,
    val contract: ContractEntity
) {
    var selected = false

    /**
     * Items are equal when the contractId matches or the mail addresses match regardless of case.
     * Group, label and selected are not compared.
     */
    override fun equals(other: Any?): Boolean {
        return other is ContractListItem && (contract.contractId == other.contract.contractId ||
            contract.mailAddress.equals(other.contract.mailAddress, true))
    }

    override fun hashCode(): Int {
        // Uses the lowercased address, so items whose addresses differ only in case hash alike.
        return contract.mailAddress.lowercase().hashCode()
    }
}
