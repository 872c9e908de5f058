/*
 * Shows contract rows with a group header and a selection icon. items is public and is also
 * refilled by ContractFilter and update. ClickListener toggles a row's selected flag and notifies
 * with a Boolean payload, which the payload bind turns into an icon-only redraw.
 */
package com.game.mail.models.contract.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.databinding.ItemChooseContractBinding
import com.game.mail.extension.setVisibleOrGone
import viewholder.createViewHolderFactory
import viewholder.BindingViewHolder

class ContractListAdapter(val itemClickListener: (Int, View, ContractListItem) -> Unit) :
    RecyclerView.Adapter<BindingViewHolder<ItemChooseContractBinding>>() {

    /**
     * Rows must stay grouped so that all rows of a group are next to each other; the header logic
     * in onBindViewHolder depends on this.
     */
    val items = arrayListOf<ContractListItem>()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemChooseContractBinding> {
        // The listener is set once per holder and reads the position when it is clicked, so it
        // stays correct after the holder is rebound.
        return parent.createViewHolderFactory(ContractItemInflater).also { factory ->
            factory.dataBinding.clickArea.setOnClickListener(
                ClickListener(0, factory, this)
            )
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemChooseContractBinding>,
        position: Int
    ) {
        val item = items[position]
        holder.dataBinding.apply {
            // A header appears only on the first row or where the group differs from the row
            // above; for the groups A, A, B, headers show on rows 0 and 2.
            tvGroup.setVisibleOrGone(position == 0 || item.group != items[position - 1].group)
            tvGroup.text = item.group
            // Selected / unselected icon resources
            imageView.setImageResource(if (item.selected) 2131689642 else 2131689644)
            item.contract.also {
                chvHead.setTextSize(17f)
                tvMailAddress.text = it.mailAddress
                tvNickName.text = it.nickName
                chvHead.setData(
                    it.nickName,
                    it.mailAddress,
                    it.avatarColor,
                    it.avatarImage
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemChooseContractBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any payload that is not a Boolean first, and no payload at all, fall back to the full
        // bind.
        if (payloads.isNullOrEmpty() || payloads[0] !is Boolean) {
            onBindViewHolder(holder, position)
        } else {
            val isSelected = payloads[0] as Boolean
            holder.dataBinding.imageView.setImageResource(
                if (isSelected) {
                    2131689642
                } else {
                    2131689644
                }
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Shows [list] in place of the current rows.
     */
    fun update(list: List<ContractListItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
