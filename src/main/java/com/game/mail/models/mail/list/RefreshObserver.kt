/*
 * On an account switch event, reloads the list, rebinds the account header when the event carries
 * an account, and reapplies the theme color.
 */
package com.game.mail.models.mail.list

import androidx.lifecycle.Observer
import event.SwitchAccountEvent

class RefreshObserver(private val mailFragment: MailListFragment) : Observer<SwitchAccountEvent> {
    override fun onChanged(event: SwitchAccountEvent) {
        val fragment = mailFragment
        fragment.refreshList()
        event.account?.let { fragment.bindAccountHeader(it) }
        fragment.applyThemeColor()
    }
}
