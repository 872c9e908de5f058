/*
 * Each day starts with an empty items list, which callers fill with that day's mails.
 */
package app.ui.model

import com.game.mail.room.entity.MailDetailInfo

/** The mails of one day in the mail list: header carries the date text, its time and the selection flag. */
class MailGroup(val header: TimedText) {
    val items: MutableList<MailDetailInfo> = ArrayList()
}
