/*
 * Handles one row's switch toggle: it sets signOpen on the row's entity and shows or hides the
 * signature and divider at once. It then passes the row's current position and entity to the
 * adapter's onSwitchChanged, which saves the change and may revert it.
 */
package com.game.mail.models.sign

import com.game.mail.databinding.ItemSignBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.room.entity.AccountEntity
import com.game.mail.widget.SwitchButton
import viewholder.BindingViewHolder

class SignSwitchListener(
    private val accountEntity: AccountEntity,
    private val holder: BindingViewHolder<ItemSignBinding>,
    private val adapter: SignAccountAdapter
) : SwitchButton.CheckedChangeListener {

    override fun onCheckedChanged(buttonView: SwitchButton?, isChecked: Boolean) {
        accountEntity.signOpen = isChecked
        holder.dataBinding.tvSign.setVisibleOrGone(isChecked)
        holder.dataBinding.vLine.setVisibleOrGone(isChecked)
        val index = holder.getBindingAdapterPosition()
        adapter.onSwitchChanged(index, isChecked, adapter.dataList[index].accountEntity)
    }

}
