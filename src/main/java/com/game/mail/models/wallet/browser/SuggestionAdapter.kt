/*
 * Lists the strings from the lazy items provider as tappable labels and passes the tapped one to
 * onSuggestionClick.
 */
package com.game.mail.models.wallet.browser

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameLabelBinding
import viewholder.createViewHolderFactory
import viewholder.BindingViewHolder

class SuggestionAdapter(
    val onSuggestionClick: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Evaluated once on first access, then reused for count, bind and click.
     */
    val items = lazy(DomainSuffixesProvider)

    override fun getItemCount() = items.value.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = parent.createViewHolderFactory(FrameLabelBinding::inflate)
        viewHolder.dataBinding.textView.setOnClickListener {
            // Position is read at click time. NO_POSITION (-1) means the holder is detached or
            // mid-update, so the click is dropped. An out-of-range index passes an empty string.
            val position = viewHolder.bindingAdapterPosition
            if (position > RecyclerView.NO_POSITION) {
                onSuggestionClick(items.value.getOrNull(position) ?: "")
            }
        }
        return viewHolder
    }

    /**
     * Only text is set per bind. The listener from onCreateViewHolder looks up the position when
     * tapped, so recycled holders report the right item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<FrameLabelBinding>).dataBinding.textView.text = items.value[position]
    }
}
