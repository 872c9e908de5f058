/*
 * Lets conversation rows be swiped and turns a completed swipe into a delayed contract load
 * through ActionRunnable.
 */
package com.game.mail.models.im.list

import androidx.recyclerview.widget.RecyclerView
import swipe.SwipeActionHelper
import swipe.SwipeAction
import swipe.SwipeViewHolder

class SwipeDeleteCallback(val fragment: ImListFragment) : SwipeActionHelper.Callback() {

    override fun getMovementFlags(recyclerView0: RecyclerView, viewHolder0: RecyclerView.ViewHolder): Int {
        // Only SwipeViewHolder rows get a nonzero flag; other holders cannot be swiped.
        return if (viewHolder0 is SwipeViewHolder) {
            1
        } else {
            0
        }
    }

    override fun onSwiped(swipeAction0: SwipeActionHelper, viewHolder0: RecyclerView.ViewHolder, direction0: SwipeAction?) {
        swipeAction0.closeOpened(null, false)

        // Once the opened actions are closed, kind 0 of ActionRunnable runs 250 ms later.
        viewHolder0.itemView.postDelayed(ActionRunnable(0, fragment, viewHolder0), 250L)
    }

    /**
     * Nothing to reset when the view is cleared.
     *
     * @param viewHolder0 the view holder
     */
    override fun clearView(viewHolder0: RecyclerView.ViewHolder) {
    }
}
