/*
 * Hides the send-state and save-draft-state bars of the given MainActivity when a
 * SwitchAccountEvent arrives; any other payload throws ClassCastException.
 */
package com.game.mail.models.mail

import androidx.lifecycle.Observer

import event.SwitchAccountEvent
import com.game.mail.extension.setVisibleOrGone

internal class ActivityStateObserver(val activity: MainActivity) : Observer<Any> {
    override fun onChanged(o: Any) {
        val event = o as SwitchAccountEvent
        activity.binding.llSendState.setVisibleOrGone(false)
        activity.binding.llSaveDraftState.setVisibleOrGone(false)
    }
}
