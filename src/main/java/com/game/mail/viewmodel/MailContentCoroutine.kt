/*
 * Recursively turns a JavaMail part tree into a mail's body text, abstract and attachments. Text
 * parts write into mailEntity, multipart and embedded-message parts recurse with the same
 * arguments, and the remaining parts go to attachment or inline savers. Each level of the
 * recursion mutates the same mailEntity, attachment list and replaceString map, so the order of
 * the parts decides which text body ends up stored.
 */
package com.game.mail.viewmodel

import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.room.entity.MailEntity
import kotlinx.coroutines.Dispatchers
import text.StringUtils
import javax.mail.Multipart
import javax.mail.Part
import kotlinx.coroutines.withContext

/**
 * Walks one MIME part, recursing into its sub-parts. It fills mailEntity's content and abstract
 * and collects attachments. Any exception ends processing of this part quietly.
 */
suspend fun mailContentCoroutine(
    bodyEmail: Part,
    mailEntity: MailEntity,
    parentAccount: String,
    attachmentEntityList: MutableList<AttachmentEntity>,
    replaceString: MutableMap<String, String>
) {
    try {
        // Both text types strip help-link anchors with the same regex and differ only in when they
        // overwrite existing content.
        if (bodyEmail.isMimeType("text/html") || bodyEmail.isMimeType("text/plain")) {
            if (bodyEmail.isMimeType("text/html")) {
                val replace =
                    bodyEmail.content.toString()
                        .replace(
                            "<a([^\\>]*?)href=\"(https|http):\\/\\/service\\.exmail\\.qq\\.com\\/cgi-bin\\/help([^\\\"]*?)\"(.[^>]*)?>.+</a>".toRegex(),"")
                // HTML takes precedence over earlier text. With plain-then-HTML parts, the plain
                // part sets content first and this non-empty HTML then replaces it and its
                // abstract.
                if (replace.isNotEmpty()) {
                    mailEntity.content = replace
                    mailEntity.abstractStr = StringUtils.toAbstract(replace)
                }
            } else {
                val replace =
                    bodyEmail.content.toString()
                        .replace(
                            "<a([^\\>]*?)href=\"(https|http):\\/\\/service\\.exmail\\.qq\\.com\\/cgi-bin\\/help([^\\\"]*?)\"(.[^>]*)?>.+</a>".toRegex(),"")
                //只有在当前内容为空时才写入正文。
                if (mailEntity.content.isEmpty()
                ) {
                    mailEntity.content = replace
                }
                // The abstract is overwritten even when content is kept. With HTML-then-plain
                // order, content stays HTML but the abstract comes from the plain part.
                mailEntity.abstractStr = StringUtils.toAbstract(replace)
            }
        } else if (bodyEmail.isMimeType("multipart/*")) {
            // A non-Multipart content makes this cast throw, and the catch below ends this part.
            val multipart = bodyEmail.content as Multipart
            // Sub-parts are visited in index order, which fixes the HTML/plain precedence above.
            for (i in 0 until multipart.count) {
                val part = multipart.getBodyPart(i)
                mailContentCoroutine(
                    part,
                    mailEntity,
                    parentAccount,
                    attachmentEntityList,
                    replaceString
                )
            }
        } else if (bodyEmail.isMimeType("message/rfc822")) {
            mailContentCoroutine(
                bodyEmail.content as Part,
                mailEntity,
                parentAccount,
                attachmentEntityList,
                replaceString
            )
        } else {
            //先判断是否为附件
            if (bodyEmail.disposition != null && bodyEmail.disposition.equals(
                    Part.ATTACHMENT,
                    true
                )
            ) {
                MailDetailFactory.buildAttachment(
                    parentAccount,
                    mailEntity,
                    bodyEmail,
                    attachmentEntityList
                )
            } else {
                // This check runs before the image case. Any content type containing
                // "application", matched case-insensitively, is saved inline on the IO dispatcher
                // because saving does blocking I/O.
                if (bodyEmail.getContentType().indexOf("application", 0, true) != -1) {
                    withContext(Dispatchers.IO) { InlineAttachmentSaver(bodyEmail, mailEntity, replaceString).save(this) }
                } else if (bodyEmail.getContentType().indexOf("image/", 0, true) != -1) {
                    withContext(Dispatchers.IO) { imageInlineAttachment(bodyEmail, mailEntity, replaceString) }
                } else {
                    if (bodyEmail.disposition.equals(
                            Part.INLINE,
                            true
                        )
                    ) {

                    }
                }
            }
        }
    } catch (e: Exception) {
    }
}
