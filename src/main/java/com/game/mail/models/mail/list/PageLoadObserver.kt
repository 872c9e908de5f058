package com.game.mail.models.mail.list

import androidx.lifecycle.Observer
import events.FolderSwitchEvent

class PageLoadObserver(private val mailFragment: MailListFragment) : Observer<FolderSwitchEvent> {
    override fun onChanged(event: FolderSwitchEvent) {
        // Every folder switch event switches folders, always passing 0 as the second argument.
        mailFragment.switchFolder(event.folder, 0)
    }
}
