/*
 * Forwards a row tap to the adapter's onItemClick with two values: the holder's position at click
 * time and the item captured when the row was bound.
 */
package app.adapter

import android.view.View
import viewholder.AccountViewHolder
import app.ui.model.ColorText

class TextItemClickListener(
    private val adapter: TextItemAdapter,
    private val holder: AccountViewHolder,
    private val item: ColorText
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onItemClick(holder.bindingAdapterPosition, item)
    }
}
