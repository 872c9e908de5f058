/*
 * Forwards a row click to the owning adapter's item handler, choosing the mail list adapter when
 * position is 0 and the search result adapter otherwise.
 */
package com.game.mail.models.attachment.list.mail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.models.search.SearchMailListAdapter
import com.game.mail.room.entity.MailDetailInfo
import viewholder.AccountViewHolder

class AdapterClickListener(
    val viewHolder: AccountViewHolder,
    val adapter: RecyclerView.Adapter<*>,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        // Here position selects the adapter kind, not a row; the row comes from the view holder at
        // click time.
        when (position) {
            0 -> {
                val mailAdapter = adapter as MailListAdapter
                val bindingAdapterPosition = viewHolder.bindingAdapterPosition
                // The cast fails if the row holds another type.
                val mailDetailInfo = mailAdapter.mailList[bindingAdapterPosition] as MailDetailInfo
                mailAdapter.onItemClick(v, bindingAdapterPosition, mailDetailInfo)
            }
            else -> {
                val mailAdapter = adapter as SearchMailListAdapter
                val pos = viewHolder.bindingAdapterPosition
                val mailItem = mailAdapter.mailList[pos]
                mailAdapter.itemClickListener(v, pos, mailItem)
            }

        }
    }
}
