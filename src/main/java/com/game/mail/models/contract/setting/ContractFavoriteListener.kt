/*
 * A switch toggle runs signTopContract for this contact and the new checked state on the IO
 * dispatcher, and RefreshAction then handles the Boolean that the LiveData delivers.
 */
package com.game.mail.models.contract.setting

import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.game.mail.models.im.signTopContract
import com.game.mail.room.entity.ContractEntity
import com.game.mail.widget.SwitchButton
import kotlinx.coroutines.Dispatchers

/**
 * @param activity 上下文
 * @param contractEntity 联系人数据
 */
class ContractFavoriteListener(
    private val activity: ContractSettingActivity,
    private val contractEntity: ContractEntity
) : SwitchButton.CheckedChangeListener {

    override fun onCheckedChanged(button: SwitchButton?, isChecked: Boolean) {
        // Each toggle builds a new LiveData that is bound to the activity's lifecycle.
        liveData(Dispatchers.IO) { signTopContract(activity.imViewModel, contractEntity.contractId, isChecked) }
            .observe(activity, Observer<Boolean>(RefreshAction))
    }
}
