package androidx.room

import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.mail.MainActivity

/**
 * Picks the action by a: 0 or 1.
 * (The other branch, the mini-program's clear-history, is now
 * com.game.mail.models.miniprogram.ClearHistoryRunnable.)
 */
class j_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {

    override fun run() {
        when (a) {
            0 -> QueryInterceptorDatabase.d(b as QueryInterceptorDatabase)
            1 -> {
                val activity = b as MainActivity
                val cardView = activity.binding.llSendState
                setVisibleOrGone(cardView, false)
            }
        }
    }
}
