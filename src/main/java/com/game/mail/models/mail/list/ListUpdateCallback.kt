/*
 * Appends each non-empty batch of loaded mails to the shared app view model; empty batches are
 * dropped.
 */
package com.game.mail.models.mail.list

import com.game.mail.room.entity.MailDetailInfo

class ListUpdateCallback(private val fragment: MailListFragment) : (List<MailDetailInfo>) -> Unit {
    override fun invoke(loaded: List<MailDetailInfo>) {
        if (loaded.isNotEmpty()) {
            fragment.appViewModel.appendMails(loaded)
        }
    }
}
