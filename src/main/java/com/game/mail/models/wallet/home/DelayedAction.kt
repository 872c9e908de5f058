package com.game.mail.models.wallet.home

import android.app.Activity
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Runs one of two deferred actions chosen by kind. With 0 it treats target as the wallet home
 * fragment and hides the soft keyboard. With any other value it treats target as a no-argument
 * function and calls it.
 */
class DelayedAction(
    val target: Any,
    val kind: Int
) : Runnable
{
    override fun run() {
        // target must match kind, or the cast in that branch throws ClassCastException.
        when (kind) {
            0 -> {
                // Hides the soft keyboard of the fragment's activity
                val fragment: Fragment = target as WalletHomeFragment
                val activity: Activity? = fragment.getActivity()
                if (activity != null) {
                    val systemService = activity.getSystemService("input_method")
                    val manager = systemService as InputMethodManager
                    // Each check stops on a missing activity, an inactive manager, no focused view
                    // or no window token, so the action does nothing instead of crashing.
                    if (manager.isActive()) {
                        val currentFocus: View? = activity.getCurrentFocus()
                        if (currentFocus != null) {
                            val windowToken: IBinder? = currentFocus.getWindowToken()
                            if (windowToken != null) {
                                manager.hideSoftInputFromWindow(windowToken, 0)
                            }
                        }
                    }
                }
            }
            else -> {
                val block = target as () -> Unit
                block.invoke()
            }
        }
    }
}
