/*
 * Copies a changed contact's nickname, avatar color and avatar image onto the adapter's contact
 * entries with the same mail address, then refreshes the adapter once. A null entity is ignored
 * and causes no refresh.
 */
package com.game.mail.models.mail.list

import com.game.mail.room.entity.ContractEntity

class ContractUpdateHandler(private val mailFragment: MailListFragment) : (ContractEntity?) -> Unit {
    override fun invoke(entity: ContractEntity?) {
        if (entity != null) {
            mailFragment.let { fragment ->
                for (group in fragment.adapter.groups) {
                    for (detailInfo in group.items) {
                        for (contract in detailInfo.contracts) {
                            val contractEntity = contract.contractEntity
                            if (contractEntity != null && contractEntity.mailAddress == entity.mailAddress) {
                                contractEntity.nickName = entity.nickName
                                contractEntity.avatarColor = entity.avatarColor
                                contractEntity.avatarImage = entity.avatarImage
                            }
                        }
                    }
                }
                fragment.adapter.refresh()
            }
        }
    }
}
