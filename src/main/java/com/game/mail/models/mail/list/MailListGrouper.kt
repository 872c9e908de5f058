/*
 * Replaces the list content with a freshly grouped folder and hides the loading view.
 */
package com.game.mail.models.mail.list

import com.game.mail.room.entity.MailDetailInfo

/**
 * A loaded folder replaces what the list shows: the groups are cleared and the mails grouped by day
 * again.
 */
class MailListGrouper(private val fragment: MailListFragment) : (List<MailDetailInfo>) -> Unit {
    override fun invoke(mails: List<MailDetailInfo>) {
        // Without clearing, groupByDate would add to the old groups, as it does for paged loads.
        fragment.adapter.groups.clear()
        fragment.adapter.groupByDate(mails)
        fragment.hideLoadingView()
    }
}
