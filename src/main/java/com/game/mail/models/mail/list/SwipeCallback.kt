/*
 * Swipe callback for the mail list. Only SwipeViewHolder rows get a nonzero movement flag, and
 * clearing a view does nothing. A finished swipe closes open rows and schedules the chosen action.
 */
package com.game.mail.models.mail.list

import androidx.recyclerview.widget.RecyclerView
import swipe.SwipeAction
import swipe.SwipeActionHelper
import swipe.SwipeViewHolder

class SwipeCallback(private val mailFragment: MailListFragment) : SwipeActionHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        if (viewHolder is SwipeViewHolder) 1 else 0

    override fun clearView(viewHolder: RecyclerView.ViewHolder) = Unit

    override fun onSwiped(swipeAction: SwipeActionHelper, selected: RecyclerView.ViewHolder, action: SwipeAction) {
        swipeAction.closeOpened(null, false)
        // The position is read now and used by SwipeDeleteRunnable 250 ms later, so it must still
        // point at the same row by then.
        val position = selected.absoluteAdapterPosition
        // handle the action once the swiped row has closed
        selected.itemView.postDelayed(SwipeDeleteRunnable(mailFragment, action, position), 250L)
    }
}
