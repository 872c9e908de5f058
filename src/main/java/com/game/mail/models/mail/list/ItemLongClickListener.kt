/*
 * Forwards long presses on a mail row to the adapter's long-click handler, but only while the
 * adapter is not in selection mode.
 */
package com.game.mail.models.mail.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemLongClickListener(
    private val adapter: MailListAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (!adapter.selectionLocked) {
            // Section and child come from the holder's current position.
            val section = adapter.getSectionIndex(holder.absoluteAdapterPosition)
            val child = adapter.getChildIndex(section, holder.absoluteAdapterPosition)
            val item = adapter.groups[section].items[child]
            adapter.onItemLongClick(v, section, child, item)
        }
        // The long press is always consumed, even when it is ignored in selection mode.
        return true
    }
}
