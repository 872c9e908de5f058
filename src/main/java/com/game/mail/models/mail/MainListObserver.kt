/*
 * Forwards each non-empty MailDetailInfo batch to host.viewModel.appendMails; an empty list
 * returns early and is never appended.
 */
package com.game.mail.models.mail

import com.game.mail.room.entity.MailDetailInfo

class MainListObserver(private val host: MainActivity): (List<MailDetailInfo>) -> Unit {
    override fun invoke(it: List<MailDetailInfo>) {
        if (it.isEmpty()) {
            return
        }
        host.viewModel.appendMails(it)
    }
}
