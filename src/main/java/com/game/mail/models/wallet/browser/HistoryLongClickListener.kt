package com.game.mail.models.wallet.browser

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder

class HistoryLongClickListener(
    val adapter: HistoryAdapter,
    val holder: BindingViewHolder<*>
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // A holder with no bound position, such as one being removed, still consumes the press but
        // triggers nothing; every path returns true, so the long press is always consumed.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return true
        val item = adapter.items[holder.bindingAdapterPosition]
        adapter.onItemLongClick.invoke(item)
        return true
    }
}
