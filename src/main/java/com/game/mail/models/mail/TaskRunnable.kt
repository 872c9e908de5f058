/*
 * Runnable that calls setVisibleOrGone(false) on one view of a MainActivity binding, chosen by
 * kind: kind 0 uses llSaveDraftState and kind 1 uses llSendState.
 */
package com.game.mail.models.mail

import com.game.mail.databinding.ActivityMainBinding
import com.game.mail.extension.setVisibleOrGone

class TaskRunnable(private val host: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Any other kind does nothing.
        when (kind) {
            0 -> {
                // For kinds 0 and 1, host must be a MainActivity, or the cast throws
                // ClassCastException.
                val activity = host as MainActivity
                (activity.binding as ActivityMainBinding).llSaveDraftState.setVisibleOrGone(false)
            }
            1 -> {
                val activity = host as MainActivity
                activity.binding.llSendState.setVisibleOrGone(false)
            }
        }
    }
}
