package androidx.room

import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.mail.MainActivity
import com.game.mail.models.miniprogram.MiniProgramActivity

/**
 * Picks the action by a. Any value other than 0 or 1 expects b to be a MiniProgramActivity.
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
            else -> {
                val activity = b as MiniProgramActivity
                val binding = activity.dataBinding
                // Clears the back and forward list but keeps the current page loaded.
                binding.webView.clearHistory()
            }
        }
    }
}
