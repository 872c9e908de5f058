/*
 * Result callback for the notification request: on true it posts ContractImNotifyEvent with the
 * contact id and the isNotify value given at construction, and on false it posts nothing.
 */
package com.game.mail.models.contract.setting

import bus.EventBus
import com.game.mail.room.entity.ContractEntity
import event.ContractImNotifyEvent

/**
 * @param contractEntity 联系人数据
 * @param isNotify 是否接受推送保持通知
 */
class ContractImNotifyAction(
    private val contractEntity: ContractEntity,
    private val isNotify: Boolean
) : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            EventBus.get("ContractImNotifyEvent")
                .post(ContractImNotifyEvent(contractEntity.contractId, isNotify))
        }
    }
}
