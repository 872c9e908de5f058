/*
 * Binds each (label, code) pair to a row and shows the check icon only on the row whose position
 * equals selectedIndex. A tap passes the row's position, view and pair to onItemClick. The owner
 * changes selectedIndex directly and must call notifyDataSetChanged for the checks to redraw.
 */
package com.game.mail.models.language

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.createViewHolderFactory
import com.game.mail.databinding.ItemLanguageBinding
import com.game.mail.extension.setVisibleOrGone
import viewholder.BindingViewHolder

/**
 * @Description 语言适配器
 *
 */
class LanguageAdapter(
    val languages: List<Pair<String, String>>,
    val onItemClick: (Int, View, Pair<String, String>) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no row is checked; any index outside the list also leaves every check hidden.
     */
    var selectedIndex = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return parent.createViewHolderFactory(ItemLanguageBinding::inflate)
    }

    override fun getItemCount() = languages.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        with(holder as BindingViewHolder<ItemLanguageBinding>) {
            val item = languages[position]
            dataBinding.run {
                tvName.text = item.first
                ivCheck.setVisibleOrGone(position == selectedIndex)
            }
            holder.itemView.setOnClickListener {
                // The position is read when the click happens rather than captured at bind time,
                // so it matches the current data. Clicks are ignored while it is NO_POSITION.
                val clickedPosition = holder.bindingAdapterPosition
                if (clickedPosition != RecyclerView.NO_POSITION) {
                    onItemClick(clickedPosition, it, languages[clickedPosition])
                }
            }
        }

    }
}
