/*
 * Finds the first conversation whose contract id matches a ContractImNotifyEvent and copies the
 * event's notification flag into its contract entity. It then notifies the adapter of that row,
 * passing the flag as the payload. If nothing matches, nothing changes.
 */
package com.game.mail.models.im.list

import androidx.lifecycle.Observer
import event.ContractImNotifyEvent

class NotificationChangedObserver (val owner: ImListFragment) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        val value = event as ContractImNotifyEvent
        val host = owner
        var index = -1
        for ((id, item) in host.conversationList.withIndex()) {
            if (item.contractEntity.contractId == value.contractId) {
                index = id
                item.contractEntity.imIsNotification = value.isNotification
                break
            }
        }
        if (index >= 0) {
            host.binding.rvConversation.adapter?.notifyItemChanged(index, value.isNotification)
        }
    }
}
