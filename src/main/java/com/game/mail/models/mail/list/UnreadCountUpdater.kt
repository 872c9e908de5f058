/*
 * The count value is ignored; a change only triggers updateUnreadHeader.
 */
package com.game.mail.models.mail.list

/**
 * The unread count of the current account changed; the unread header is drawn again from it.
 */
class UnreadCountUpdater(private val fragment: MailListFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.updateUnreadHeader()
    }
}
