/*
 * Handles a finished delete in order: it clears the loading state, posts a "del" MailUpdateEvent
 * with the deleted ids on the UpdateFromDetail bus, shows a toast, then pops the detail screen.
 */
package com.game.mail.models.mail.detail

import com.game.mail.utils.UiUtils
import bus.EventBus
import event.MailUpdateEvent
import app.mail.core.AppState

class DetailDeleteObserver(private val host: MailDetailFragment): (List<Long>) -> Unit {
    override fun invoke(it: List<Long>) {
        host.dismissLoading()
        val bus = EventBus.get("UpdateFromDetail")
        bus.post(MailUpdateEvent("del", it))
        UiUtils.showToast(AppState.language.getDeletedStr())
        host.requireActivity().supportFragmentManager.popBackStack()
    }
}
