/*
 * Runs one of two click actions, chosen by kind: closing a popup and reporting option 0 to its
 * callback, or passing a view holder's position to an attachment adapter's long-click handler.
 * Both arguments are cast to the chosen kind's types only at click time.
 */
package com.game.mail.dialog

import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.models.im.detail.ImSelectAttachmentAdapter

internal class DialogClickListener2(kind: Int, first: Any, second: Any) : View.OnClickListener {
    // Selects which click action this listener performs.
    private val kind: Int
    private val first: Any
    private val second: Any

    init {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val popupWindow = first as PopupWindow
                val clickListener = second as (Int) -> Unit
                // The popup is dismissed before the callback runs, so it is already gone when the
                // chosen option is handled.
                popupWindow.dismiss()
                clickListener(0)
            }
            else -> {
                val viewHolder = first as RecyclerView.ViewHolder
                val adapter = second as ImSelectAttachmentAdapter
                // absoluteAdapterPosition counts items across the whole adapter chain, not only
                // within this adapter.
                val position = viewHolder.absoluteAdapterPosition
                adapter.onItemLongClickListener(position)
            }
        }
    }
}
