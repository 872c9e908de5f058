/*
 * Reports whether any CC recipient of a mail message contains the keyword, ignoring case, after
 * each recipient's address string is MIME-decoded.
 */
package com.game.mail.viewmodel

import com.game.mail.utils.MailUtils
import javax.mail.Message
import javax.mail.MessagingException

object CcKeywordMatcher : Function2<Message, String, Boolean> {
    override fun invoke(message: Message, keyword: String): Boolean {
        var containsKeyword = false
        try {
            val ccRecipients = message.getRecipients(Message.RecipientType.CC)
            // getRecipients returns null when the message has no CC header, so orEmpty turns that
            // case into no match.
            for (recipient in ccRecipients.orEmpty()) {
                val emailAddress = recipient.toString()
                if (MailUtils.decodeMimeText(emailAddress).contains(keyword, ignoreCase = true)) {
                    containsKeyword = true
                }
            }
        } catch (e: MessagingException) {
            // The error is only printed, and the method returns false unless a match was found
            // before the failure.
            e.printStackTrace()
        }
        return containsKeyword
    }
}
