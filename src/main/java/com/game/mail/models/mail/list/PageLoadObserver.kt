/*
 * On each refresh event, switches the fragment to the folder named by the event's type, passing 0
 * as the second argument.
 */
package com.game.mail.models.mail.list

import androidx.lifecycle.Observer
import event.RefreshEvent

class PageLoadObserver(private val mailFragment: MailListFragment) : Observer<RefreshEvent> {
    override fun onChanged(event: RefreshEvent) {
        mailFragment.switchFolder(event.type, 0)
    }
}
