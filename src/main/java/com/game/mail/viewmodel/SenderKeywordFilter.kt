/*
 * A function object that MIME-decodes the first From address of a message and checks whether it
 * contains the keyword, ignoring case. A MessagingException yields false.
 */
package com.game.mail.viewmodel

import com.game.mail.utils.MailUtils
import javax.mail.Message
import javax.mail.MessagingException

object SenderKeywordFilter : (Message, String) -> Boolean {
    override fun invoke(message: Message, keyword: String): Boolean {
        return try {
            MailUtils.decodeMimeText(message.from?.get(0).toString())
                .contains(keyword,ignoreCase = true)
        } catch (e: MessagingException) {
            e.printStackTrace()
            false
        }
    }
}
