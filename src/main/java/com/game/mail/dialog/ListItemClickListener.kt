/*
 * Dispatches a click by kind to one of three actions: dismissing a popup and reporting option 2,
 * selecting the tapped country, or passing the tapped transfer to a history adapter. For both list
 * kinds, the holder's current position indexes the adapter's backing list. A click that arrives
 * while the holder has no position is ignored.
 */
package com.game.mail.dialog

import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.models.local.CountryAdapter
import com.game.mail.models.wallet.home.TransferHistoryAdapter

internal class ListItemClickListener(kind: Int, first: Any, second: Any) : View.OnClickListener {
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
                // Option 2 belongs to this listener, while the sibling popup listeners report 0
                // and 1 through the same kind of callback.
                clickListener(2)
            }
            1 -> {
                val countryAdapter = first as CountryAdapter
                val holder = second as RecyclerView.ViewHolder
                // NO_POSITION (-1) appears while a holder is being removed or rebound, and using
                // it as an index would throw.
                if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
                val country = countryAdapter.countries[holder.absoluteAdapterPosition]
                countryAdapter.onSelect(country)
            }
            else -> {
                val transferHistoryAdapter = first as TransferHistoryAdapter
                val holder = second as RecyclerView.ViewHolder
                if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
                // The position is read again here rather than cached, so it reflects the list as
                // it is at click time.
                val transfer = transferHistoryAdapter.items[holder.absoluteAdapterPosition]
                transferHistoryAdapter.onItemClick(transfer)
            }
        }
    }
}
