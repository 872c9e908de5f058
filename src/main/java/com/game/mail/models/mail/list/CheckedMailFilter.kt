/*
 * Tests whether a mail detail's entity is checked; the companion keeps one shared instance.
 */
package com.game.mail.models.mail.list

import com.game.mail.room.entity.MailDetailInfo

class CheckedMailFilter : (MailDetailInfo) -> Boolean {
    companion object {
        val instance = CheckedMailFilter()
    }
    override fun invoke(info: MailDetailInfo) = info.mailEntity.checked
}
