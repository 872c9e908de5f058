/*
 * Lists entries as rows, using each Pair's first value as the row label. At most one row, the one
 * at selectedPosition, shows a check icon.
 */
package com.game.mail.models.notification.voice

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.databinding.ItemVoiceBinding
import com.game.mail.dialog.SelectClickListener
import com.game.mail.extension.setVisibleOrGone
import viewholder.BindingViewHolder
import viewholder.createViewHolderFactory

class VoiceAdapter(val items: List<Pair<String, Int>>, val onItemClick: (Int, View, Pair<String, Int>) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no row is checked. Any value outside 0 until items.size likewise leaves every check
     * hidden.
     */
    var selectedPosition: Int = -1

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast fails at bind time unless the holder is a BindingViewHolder whose binding is an
        // ItemVoiceBinding.
        val data = (holder as BindingViewHolder<*>).dataBinding as ItemVoiceBinding
        val item = items[position]
        data.tvName.text = item.first
        // Only the row bound at selectedPosition shows its check. Changing the selection therefore
        // needs notifyItemChanged on the old and new rows to redraw them.
        data.ivCheck.setVisibleOrGone(position == selectedPosition)
        holder.itemView.setOnClickListener(SelectClickListener(2, holder, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        parent.createViewHolderFactory(VoiceItemInflater)
}
