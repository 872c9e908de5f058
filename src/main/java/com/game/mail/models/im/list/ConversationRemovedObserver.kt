/*
 * Removes the first conversation whose contract id matches a ContractBlockedEvent, then tells the
 * adapter which row went. The index stays -1 when nothing matches, so nothing changes.
 */
package com.game.mail.models.im.list

import androidx.lifecycle.Observer
import event.ContractBlockedEvent

class ConversationRemovedObserver (val owner: ImListFragment) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        val value = event as ContractBlockedEvent
        val host = owner
        var index = -1
        for ((i, it) in host.conversationList.withIndex()) {
            if (it.contractEntity.contractId == value.contractId) {
                index = i
                break
            }
        }
        if (index >= 0) {
            host.conversationList.removeAt(index)
            host.binding.rvConversation.adapter?.notifyItemRemoved(index)
        }
    }
}
