/*
 * Returns the ContractEntity held by a ContractListItem, for use where a function value is
 * expected.
 */
package com.game.mail.models.contract.list

import com.game.mail.room.entity.ContractEntity

object ContractGetter : (ContractListItem) -> ContractEntity {
    override fun invoke(item: ContractListItem): ContractEntity {
        return item.contract
    }
}
