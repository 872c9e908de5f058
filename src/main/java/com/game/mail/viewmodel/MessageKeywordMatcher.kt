/*
 * Matches a keyword against a message subject, ignoring case; a null subject or a
 * MessagingException while reading it counts as no match.
 */
package com.game.mail.viewmodel

import javax.mail.Message
import javax.mail.MessagingException

internal object MessageKeywordMatcher : (Message, String) -> Boolean {
    override fun invoke(message: Message, keyword: String): Boolean =
        try {
            message.subject?.contains(keyword, true) ?: false
        } catch (e: MessagingException) {
            e.printStackTrace()
            false
        }
}
