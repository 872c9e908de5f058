/*
 * Applies one mail update event when invoked. Draft and sent refreshes reload the list only while
 * the matching filter is shown, and add groups new details by date. Delete drops mails by id,
 * refresh always reloads, and other types do nothing.
 */
package com.game.mail.models.mail.list

import event.MailUpdateEvent

class MailEventDispatcher(
    private val event: MailUpdateEvent,
    private val mailFragment: MailListFragment
) : () -> Unit {
    override fun invoke() {
        val fragment = mailFragment
        val ev = event
        when (ev.type) {
            // filter "2" lists drafts, "1" lists sent mail
            "refresh_draft" -> if (fragment.currentFilter == "2") {
                fragment.refreshList()
            }
            "refresh_send" -> if (fragment.currentFilter == "1") {
                fragment.refreshList()
            }
            "add" -> {
                // An empty detail list skips grouping, but the refresh state is still updated.
                if (ev.details.isNotEmpty()) {
                    fragment.adapter.groupByDate(ev.details)
                }
                fragment.updateRefreshState()
            }
            "del" -> fragment.adapter.removeMatching { it.mailEntity.mailId in ev.mailIds }
            "refresh" -> fragment.refreshList()
        }
    }
}
