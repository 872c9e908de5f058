/*
 * Observes color change events and reapplies the fragment's theme color only when the event is
 * enabled; disabled events do nothing.
 */
package com.game.mail.models.mail.list

import androidx.lifecycle.Observer
import event.ColorChangedEvent

class EditModeObserver(private val mailFragment: MailListFragment) : Observer<ColorChangedEvent> {
    override fun onChanged(event: ColorChangedEvent) {
        val fragment = mailFragment
        if (event.enabled) {
            fragment.applyThemeColor()
        }
    }
}
