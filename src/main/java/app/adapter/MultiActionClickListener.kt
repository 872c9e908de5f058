/*
 * Dispatches row and dialog clicks for several lists by kind, casting owner and extra1 to the
 * adapter, holder or callback each branch needs. Most branches read the holder's current position
 * and forward the matching item to a callback on the owning adapter or activity. Kind 1 closes a
 * dialog and reports false. The fallback branch maps a carousel position to an account view.
 */
package app.adapter

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import viewholder.AccountViewHolder
import viewholder.BindingViewHolder
import com.game.mail.models.account.AccountAdapter
import com.game.mail.models.im.list.ContractListAdapter
import com.game.mail.models.mail.list.MailListAdapter
import com.game.mail.models.search.SearchMailListAdapter
import com.game.mail.models.user.UserActivity
import com.game.mail.room.entity.MailDetailInfo
import com.leochuan.ScaleLayoutManager

class MultiActionClickListener(private val kind:Int,
                               private val owner:Any,
                               private val extra1:Any):View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val accountViewHolder = extra1 as AccountViewHolder
                owner as AccountAdapter
                // The callback gets true only when the clicked row is the adapter's last item.
                owner.onReceiveToggle?.invoke(accountViewHolder.absoluteAdapterPosition == owner.itemCount - 1)
            }
            3 -> {
                owner as ContractListAdapter
                val viewHolder = extra1 as AccountViewHolder
                // Contacts are read at position minus one, so adapter position 1 maps to
                // contracts[0].
                owner.onItemLongClick(view, viewHolder.absoluteAdapterPosition, owner.contracts[viewHolder.absoluteAdapterPosition-1])
            }
            0 -> {
                owner  as ContactAdapter
                val  holder = extra1 as BindingViewHolder<*>
                owner.onContractClick(owner.contracts[holder.absoluteAdapterPosition], owner.allSelected)
            }
            1 -> {
                owner  as AlertDialog
                val callback = extra1 as (Boolean)->Unit
                owner.dismiss()
                callback.invoke(false)
            }
            4 -> {
                owner  as MailListAdapter
                val viewHolder = extra1 as RecyclerView.ViewHolder
                // Outside selection mode this kind does nothing. Inside it, the section header's
                // read flag is toggled and reused as the section's selection state, which is
                // copied into every mail's checked flag. The owner is then told, with child index
                // -1 and an empty MailDetailInfo.
                if (owner.selectionLocked) {
                    val groupPosition = owner.getSectionIndex(viewHolder.absoluteAdapterPosition)
                    val mailGroup = owner.groups[groupPosition]
                    mailGroup.header.read = !mailGroup.header.read
                    val nowSelected = mailGroup.header.read
                    mailGroup.items.forEach {
                        it.mailEntity.checked = nowSelected
                    }
                    owner.notifySectionChanged(groupPosition)
                    owner.onItemClick(view, groupPosition, -1, MailDetailInfo())
                }
            }
            5 -> {
                val accountViewHolder = owner as AccountViewHolder
                extra1 as SearchMailListAdapter
                val position = accountViewHolder.bindingAdapterPosition
                extra1.itemClickListener(view, position, extra1.mailList[position])
            }
            else -> {
                owner as ScaleLayoutManager
                extra1 as UserActivity
                val p = owner.currentPosition
                // Carousel positions for accounts start at 1. With three account views, p = 3
                // picks accountViews[2], while p = 0 or any p above 3 passes null.
                val view1 = if (p in 1..extra1.accountViews.size) {
                    extra1.accountViews[p - 1]
                } else
                    null
                extra1.onAccountItemClick(view1)
            }
        }
    }

}
