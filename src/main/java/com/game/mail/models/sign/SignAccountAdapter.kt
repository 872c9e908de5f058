/*
 * Binds one row per AccountView: the account name, a signature switch, and the signature text with
 * its divider, shown only while the signature is on. Each bind restores the row from the entity's
 * signOpen and sign. It then attaches a new SignSwitchListener that writes toggles back to that
 * entity and reports them through onSwitchChanged. For non-VIP lists, vClick lies over the switch
 * and routes taps to onNonVipClick instead.
 */
package com.game.mail.models.sign

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.databinding.ItemSignBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.notification.voice.VoiceItemClickListener
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AccountView
import viewholder.BindingViewHolder
import viewholder.createViewHolderFactory

class SignAccountAdapter(val dataList: List<AccountView>,
                         private val isVip: Boolean,
                         val onSwitchChanged: (position: Int, isOpen: Boolean, accountEntity: AccountEntity) -> Unit,
                         val onEditClick: (position: Int, accountEntity: AccountEntity) -> Unit,
                         val onNonVipClick: (position: Int, accountEntity: AccountEntity) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the BindingViewHolder class is checked at runtime; the ItemSignBinding type
        // argument is erased, and the holders come from onCreateViewHolder.
        holder as BindingViewHolder<ItemSignBinding>
        val item = dataList[position].accountEntity
        holder.dataBinding.titleText.text = item.account
        // The previous listener is cleared and the switch state is restored before this bind's
        // listener is attached below, so restoring it does not go through any SignSwitchListener.
        holder.dataBinding.switchButton.setOnCheckedChangeListener(null)
        holder.dataBinding.switchButton.isChecked = item.signOpen
        holder.dataBinding.tvSign.setVisibleOrGone(item.signOpen)
        holder.dataBinding.vLine.setVisibleOrGone(item.signOpen)
        holder.dataBinding.tvSign.text = item.sign

        // vClick covers the switch for non-VIP accounts and reports the row instead.
        holder.dataBinding.vClick.setOnClickListener {
            // The position is read when the click happens, not taken from the bind, so it matches
            // the row's current place in dataList.
            val clicked = holder.bindingAdapterPosition
            onNonVipClick(clicked, dataList[clicked].accountEntity)
        }

        // isVip is one flag for the whole list, so every row gets the same switch effect and
        // overlay.
        if (isVip) {
            holder.dataBinding.switchButton.setEnableEffect(true)
            holder.dataBinding.vClick.setVisibleOrGone(false)
        } else {
            holder.dataBinding.switchButton.setEnableEffect(false)
            holder.dataBinding.vClick.setVisibleOrGone(true)
        }

        // A new listener per bind is needed because it holds this row's entity and holder.
        holder.dataBinding.switchButton.setOnCheckedChangeListener(
            SignSwitchListener(
                accountEntity = item,
                holder = holder,
                adapter = this@SignAccountAdapter
            )
        )

        holder.dataBinding.tvSign.setOnClickListener(
            VoiceItemClickListener(
                2,
                holder,
                this@SignAccountAdapter
            )
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return parent.createViewHolderFactory(SignItemBindingInflater)
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

}
