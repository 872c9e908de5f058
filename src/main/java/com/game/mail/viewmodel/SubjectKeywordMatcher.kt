/*
 * Reports whether a message's subject contains the keyword ignoring case. A null subject or a
 * MessagingException yields false.
 */
package com.game.mail.viewmodel

import javax.mail.Message
import javax.mail.MessagingException

internal object SubjectKeywordMatcher {
    operator fun invoke(message: Message, keyword: String): Boolean {
        return try {
            message.subject?.contains(keyword, ignoreCase = true) == true
        } catch (e: MessagingException) {
            e.printStackTrace()
            false
        }
    }
}
