/*
 * Tests whether any TO recipient of a message, after MIME decoding, contains the keyword ignoring
 * case. A missing recipient list gives false, and a MessagingException is printed and counts as no
 * match.
 */
package com.game.mail.viewmodel

import com.game.mail.utils.MailUtils
import javax.mail.Message
import javax.mail.MessagingException

internal object RecipientKeywordMatcher {
    operator fun invoke(message: Message, keyword: String): Boolean {
        var flag = false
        try {
            message.getRecipients(Message.RecipientType.TO)?.forEach { recipient ->
                if (MailUtils.decodeMimeText(recipient.toString()).contains(keyword, ignoreCase = true)) {
                    flag = true
                }
            }
        } catch (e: MessagingException) {
            e.printStackTrace()
        }
        return flag
    }
}
