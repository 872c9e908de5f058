/*
 * Handles a RefreshEvent. Only type -3 makes the list view model call postImList, and every other
 * type is ignored.
 */
package com.game.mail.models.im.list

import androidx.lifecycle.Observer
import event.RefreshEvent

class StatusObserver (val owner: ImListFragment): Observer<Any?> {
    override fun onChanged(event: Any?) {
        val value = event as RefreshEvent
        val host = owner
        when (value.type) {
            -3 -> {
                host.viewModel.postImList()
            }
        }
    }
}
