package com.game.mail.models.mail.list

import androidx.lifecycle.Observer
import events.ThemeChangedEvent

class EditModeObserver(private val mailFragment: MailListFragment) : Observer<ThemeChangedEvent> {
    override fun onChanged(event: ThemeChangedEvent) {
        val fragment = mailFragment
        // Theme colors are reapplied only for enabled events; the rest are ignored.
        if (event.enabled) {
            fragment.applyThemeColor()
        }
    }
}
