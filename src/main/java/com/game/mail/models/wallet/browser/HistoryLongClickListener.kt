package com.game.mail.models.wallet.browser

import android.view.View
import viewholder.BindingViewHolder

class HistoryLongClickListener(
    val adapter: HistoryAdapter,
    val holder: BindingViewHolder<*>
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The position is read at press time, so it matches the row currently shown.
        val item = adapter.items[holder.bindingAdapterPosition]
        adapter.onItemLongClick.invoke(item)
        // Returning true consumes the long press.
        return true
    }
}
