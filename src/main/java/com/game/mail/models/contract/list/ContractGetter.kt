package com.game.mail.models.contract.list

import com.game.mail.room.entity.ContractEntity

/**
 * Maps a list row to its ContractEntity, for use in map calls.
 */
object ContractGetter : (ContractGroupBean) -> ContractEntity {
    override fun invoke(item: ContractGroupBean): ContractEntity {
        return item.contract
    }
}
