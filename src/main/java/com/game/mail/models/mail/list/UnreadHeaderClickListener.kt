/*
 * Keeps the toggle state in the header view's tag. Each click flips the tag, redraws the header,
 * then switches folder index 0 to the matching filter.
 */
package com.game.mail.models.mail.list

import android.view.View

/**
 * The unread header toggles the inbox between its unread mails (tag 2, the header then offers
 * "all mail") and all of its mails (tag 0).
 */
class UnreadHeaderClickListener(private val fragment: MailListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val header = fragment.binding.layoutHead.unreadLayout
        // Any tag other than 2, including the initial null, counts as showing all mail.
        if (header.tag == 2) {
            header.tag = 0
            fragment.updateUnreadHeader()
            fragment.switchFolder(MailListFragment.DEFAULT_FILTER, 0)
        } else {
            header.tag = 2
            fragment.updateUnreadHeader()
            fragment.switchFolder(MailListFragment.FILTER_READ, 0)
        }
    }
}
