/*
 * Reloads the mail list whenever a language switch event is observed, whatever the event holds.
 */
package com.game.mail.models.mail.list

import androidx.lifecycle.Observer
import event.SwitchLanguageEvent

class ReloadObserver(private val mailFragment: MailListFragment) : Observer<SwitchLanguageEvent> {
    override fun onChanged(event: SwitchLanguageEvent) = mailFragment.refreshList()
}
