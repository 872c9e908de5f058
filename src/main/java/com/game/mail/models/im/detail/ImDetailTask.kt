/*
 * Scrolls the thread's RecyclerView to its last row.
 */
package com.game.mail.models.im.detail

/**
 * Deferred steps of the IM thread. Kind 0 brings the newest mail into view (after a load, or
 * once the keyboard has gone).
 */
class ImDetailTask(private val activity: ImDetailActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val count = activity.detailAdapter.itemCount
                // An empty adapter is skipped because count - 1 would be -1; with 12 items it
                // scrolls to position 11.
                if (count > 0) activity.binding.rvDetail.scrollToPosition(count - 1)
            }
        }
    }
}
