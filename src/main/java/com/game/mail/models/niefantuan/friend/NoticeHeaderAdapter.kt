/*
 * Adapter for a single row holding the notification switch, with a title and a tip built from
 * tipValue. The switch reports changes to switchListener as 1 for on and 0 for off. A full bind
 * sets both texts and the switch state, while a bind with any payload refreshes only the switch.
 * The switch shows as checked only when the stored preference is 1 and the system reports
 * notifications enabled for the app.
 */
package com.game.mail.models.niefantuan.friend

import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.widget.SwitchButton
import com.game.mail.utils.PreferenceStore
import app.mail.core.AppState
import databinding.ItemNieFanTuanFriendFootBinding
import viewholder.BindingViewHolder
import viewholder.createViewHolderFactory

/**
 * Single row holding the notification switch and its tip.
 */
class NoticeHeaderAdapter(
    val tipValue: Int,
    val switchListener: (Int) -> Unit
) : RecyclerView.Adapter<BindingViewHolder<ItemNieFanTuanFriendFootBinding>>() {

    companion object {
        @JvmStatic
        fun bindSwitch(holder: BindingViewHolder<ItemNieFanTuanFriendFootBinding>) {
            var checked = false
            // The default is 0 when nothing is stored, which keeps the switch unchecked.
            val value = PreferenceStore.getInt("NIE_FAN_TUAN_NOTIFY_STATE", 0)
            if (value == 1) {
                // A stored 1 with app notifications disabled still shows the switch as unchecked.
                val notifySwitchOpen = NotificationManagerCompat.from(holder.itemView.context).areNotificationsEnabled()
                if (notifySwitchOpen) {
                    checked = true
                }
            }
            // isChecked is assigned only when it differs from the computed state.
            if (holder.dataBinding.switchButton.isChecked != checked) {
                holder.dataBinding.switchButton.isChecked = checked
            }
        }
    }

    /**
     * The count is fixed at 1, so this adapter always has exactly one row.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemNieFanTuanFriendFootBinding> {
        val holder = parent.createViewHolderFactory(FriendFootBindingInflater)
        // Reports the switch's new state, 1 on and 0 off.
        val listener = SwitchButton.CheckedChangeListener { _, isChecked -> switchListener(if (isChecked) 1 else 0) }
        holder.dataBinding.switchButton.setOnCheckedChangeListener(listener)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemNieFanTuanFriendFootBinding>, position: Int) {
        holder.dataBinding.tvTitle.text = AppState.language.openNoticeStr
        // For example, a tipValue of 20 passes "20%" as the format argument.
        holder.dataBinding.tvTip.text = String.format(AppState.language.openNoticeTipStr, "$tipValue%")
        bindSwitch(holder)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNieFanTuanFriendFootBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payload contents are not inspected; any payload triggers only the switch refresh.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            bindSwitch(holder)
        }
    }
}
