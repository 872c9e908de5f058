/*
 * Toggles a row's checkbox in the mail list and keeps the group header in step with it. After
 * redrawing the row, it sets the header's read flag to whether every item in the group is checked.
 * It then passes the click on to the adapter's item click handler.
 */
package com.game.mail.models.mail.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CheckboxClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: MailListAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The indices are resolved from the holder's current position at click time, so they still
        // match after rows have moved.
        val section = adapter.getSectionIndex(holder.absoluteAdapterPosition)
        val child = adapter.getChildIndex(section, holder.absoluteAdapterPosition)

        val group = adapter.groups[section]
        val item = group.items[child]
        item.mailEntity.checked = !item.mailEntity.checked

        val globalPosition = adapter.getGlobalPosition(position, child)
        if (globalPosition >= 0) {
            adapter.notifyItemChanged(globalPosition)
        }

        var allItemSelected = true
        for (mailDetailInfo in group.items) {
            if (!mailDetailInfo.mailEntity.checked) {
                allItemSelected = false
                break
            }
        }
        // The header is redrawn only when the flag changes. For example, if two of three rows are
        // checked and the third is clicked, the result flips to true.
        if (group.header.read != allItemSelected) {
            group.header.read = allItemSelected
            adapter.notifySectionChanged(section)
        }

        adapter.onItemClick.invoke(v, section, child, item)
    }

}
