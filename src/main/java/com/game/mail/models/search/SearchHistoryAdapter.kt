/*
 * Shows each saved search keyword as a row, reading the list that its owner changes. Taps on the
 * row pass code 3 to ClickListener, and taps on the icon pass code 4 to MailListClickListener,
 * each with the holder and this adapter.
 */
package com.game.mail.models.search

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.databinding.ItemSearchHistoryBinding
import com.game.mail.models.attachment.list.mail.MailListClickListener
import com.game.mail.models.contract.list.ClickListener
import com.game.mail.room.entity.SearchHistoryEntity
import viewholder.BindingViewHolder
import viewholder.createViewHolderFactory

class SearchHistoryAdapter(
    val list: List<SearchHistoryEntity>,
    val onItemAction: (View, Int, SearchHistoryEntity, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only makes holders through the binding factory
        // with ItemSearchHistoryBinding.
        val holder = rawHolder as BindingViewHolder<*>
        val data = list[position]
        val binding = holder.dataBinding as ItemSearchHistoryBinding
        binding.label.text = data.keyword
        // The listeners are set again on each bind, so a reused holder never keeps a stale one.
        holder.itemView.setOnClickListener(ClickListener(3, holder, this))
        binding.iconView.setOnClickListener(MailListClickListener(4, holder, this))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return parent.createViewHolderFactory(ItemSearchHistoryBinding::inflate)
    }
}
