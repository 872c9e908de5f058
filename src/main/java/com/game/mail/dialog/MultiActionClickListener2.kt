/*
 * Dispatches a click by kind to one of four actions: dismissing a popup and reporting option 1,
 * opening an attachment once its stored path is known, removing a tapped attachment from a
 * selection list, or passing a tapped wallet entry to a browser history adapter. Both arguments
 * are cast to the chosen kind's types only on click.
 */
package com.game.mail.dialog

import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.models.attachment.preview.AttachmentPreviewFragment
import com.game.mail.models.attachment.preview.OpenAttachmentAction
import com.game.mail.models.im.detail.ImSelectAttachmentAdapter
import com.game.mail.models.wallet.browser.HistoryAdapter
import com.game.mail.room.entity.AttachmentEntity

internal class MultiActionClickListener2(kind: Int, first: Any, second: Any) : View.OnClickListener {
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
                popupWindow.dismiss()
                clickListener(1)
            }
            1 -> {
                val fragment = first as AttachmentPreviewFragment
                val attachmentEntity = second as AttachmentEntity
                // The path LiveData is observed against the fragment's view lifecycle, so
                // OpenAttachmentAction receives emitted paths only while the view exists, and the
                // observer is dropped when the view is destroyed.
                fragment.getMailViewModel().getAttachmentPath(attachmentEntity.attachmentId).observe(fragment.viewLifecycleOwner, Observer(OpenAttachmentAction))
            }
            2 -> {
                val adapter = first as ImSelectAttachmentAdapter
                val viewHolder = second as RecyclerView.ViewHolder
                val position = viewHolder.absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                // The item and its index come from the same position, so the callback can remove
                // the entry and notify the list consistently.
                adapter.onRemoveListener(adapter.attachments[position], position)
            }
            else -> {
                val historyAdapter = first as HistoryAdapter
                val viewHolder = second as RecyclerView.ViewHolder
                // bindingAdapterPosition is the position within this adapter itself, unlike the
                // absolute positions used by the other kinds.
                if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                val walletView = historyAdapter.items[viewHolder.bindingAdapterPosition]
                historyAdapter.onItemClick(walletView)
            }
        }
    }
}
