/*
 * Observes mail update events. Delete removes adapter items whose id is in the event's id list,
 * and update swaps the event's detail in for the mail with the same id.
 */
package com.game.mail.models.mail.list

import androidx.lifecycle.Observer
import event.MailUpdateEvent

class MailEventObserver(private val mailFragment: MailListFragment) : Observer<MailUpdateEvent> {
    override fun onChanged(ev: MailUpdateEvent) {
        val fragment = mailFragment
        when (ev.type) {
            "del" -> if (ev.mailIds.isNotEmpty()) {
                fragment.adapter.removeMatching { it.mailEntity.mailId in ev.mailIds }
            }
            "update" -> {
                val detailInfo = ev.detail
                // Only the first group's items are searched. The first id match is replaced in
                // place, the adapter is notified and the method returns; no match, no detail or no
                // groups leaves the list unchanged.
                if (detailInfo != null && fragment.adapter.groups.isNotEmpty()) {
                    val items = fragment.adapter.groups[0].items
                    for (i in items.indices) {
                        if (items[i].mailEntity.mailId == detailInfo.mailEntity.mailId) {
                            items[i] = detailInfo
                            fragment.adapter.notifyDataSetChanged()
                            return
                        }
                    }
                }
            }
        }
    }
}
