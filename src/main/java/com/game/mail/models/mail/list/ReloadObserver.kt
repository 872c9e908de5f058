package com.game.mail.models.mail.list

import androidx.lifecycle.Observer
import events.ReloadEvent

class ReloadObserver(private val mailFragment: MailListFragment) : Observer<ReloadEvent> {
    /**
     * Any reload event rebuilds the list; nothing in the event is read.
     */
    override fun onChanged(event: ReloadEvent) = mailFragment.refreshList()
}
