/*
 * Appends a server page to the existing groups and tells the fragment whether more may follow.
 */
package com.game.mail.models.mail.list

import com.game.mail.room.entity.MailDetailInfo

/**
 * A page loaded from the server is added to the list; an empty page ends loading more.
 */
class MailListLoadedHandler(private val fragment: MailListFragment) : (List<MailDetailInfo>) -> Unit {
    override fun invoke(mails: List<MailDetailInfo>) {
        if (mails.isNotEmpty()) {
            fragment.adapter.groupByDate(mails)
        }
        // True when the page had mails, false for an empty page.
        fragment.finishLoading(mails.isNotEmpty())
    }
}
