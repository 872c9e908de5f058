/*
 * The activity's star state is updated first. Then starContract runs on the IO dispatcher, and
 * StarContractAction posts a StarContractEvent when the delivered Boolean is true.
 */
package com.game.mail.models.contract.setting

import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.game.mail.models.im.starContract
import com.game.mail.room.entity.ContractEntity
import com.game.mail.widget.SwitchButton
import kotlinx.coroutines.Dispatchers

/**
 * @param activity 上下文
 * @param contractEntity 联系人数据
 */
class ContractToggleListener(
    private val activity: ContractSettingActivity,
    private val contractEntity: ContractEntity
) : SwitchButton.CheckedChangeListener {

    override fun onCheckedChanged(button: SwitchButton?, isChecked: Boolean) {
        // This runs before the request starts, so it happens whatever the request's outcome.
        activity.updateStarState(isChecked)
        liveData(Dispatchers.IO) { starContract(activity.imViewModel, contractEntity.contractId, isChecked) }
            .observe(activity, Observer<Boolean>(StarContractAction))
    }
}
