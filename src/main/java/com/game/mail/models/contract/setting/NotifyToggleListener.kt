/*
 * The switch state is inverted into isNotify and sent through contactNotifyFlow on the IO
 * dispatcher. The same value goes to ContractImNotifyAction for the event that is posted on
 * success.
 */
package com.game.mail.models.contract.setting

import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.game.mail.models.im.contactNotifyFlow
import com.game.mail.room.entity.ContractEntity
import com.game.mail.widget.SwitchButton
import kotlinx.coroutines.Dispatchers

/**
 * @param activity 上下文
 * @param contractEntity 联系人数据
 */
class NotifyToggleListener(
    private val activity: ContractSettingActivity,
    private val contractEntity: ContractEntity
) : SwitchButton.CheckedChangeListener {

    override fun onCheckedChanged(button: SwitchButton?, isChecked: Boolean) {
        // 开关选中表示不接收通知
        val isNotify = !isChecked
        // For example, isChecked true sends isNotify false, and that same false is carried in the
        // posted event.
        liveData(Dispatchers.IO) { contactNotifyFlow(activity.imViewModel, contractEntity.contractId, isNotify) }
            .observe(activity, Observer<Boolean>(ContractImNotifyAction(contractEntity, isNotify)))
    }
}
