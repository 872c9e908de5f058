/*
 * Shows the select-mails sending layout only when the given list has mails; an empty list hides it
 * with gone.
 */
package com.game.mail.models.mail.list

import com.game.mail.extension.setVisibleOrGone
import com.game.mail.room.entity.MailDetailInfo

class SelectLayoutVisibilityCallback(private val fragment: MailListFragment) : (List<MailDetailInfo>) -> Unit {
    override fun invoke(list: List<MailDetailInfo>) {
        fragment.binding.selectMailsLayout.sendingLayout.setVisibleOrGone(list.isNotEmpty())
    }
}
