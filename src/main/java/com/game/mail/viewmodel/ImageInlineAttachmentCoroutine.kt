/*
 * Saves an inline IMAP part to an attachment file and maps its Content-ID to the file's absolute
 * path in replaceString. Any failure, such as a non-IMAPBodyPart part or content that is not a
 * BASE64DecoderStream, is swallowed before the map is updated.
 */
package com.game.mail.viewmodel

import com.game.mail.room.entity.MailEntity
import com.game.mail.utils.FileUtils
import com.sun.mail.imap.IMAPBodyPart
import com.sun.mail.util.BASE64DecoderStream
import javax.mail.Part

suspend fun imageInlineAttachment(
    part: Part,
    mailEntity: MailEntity,
    replaceString: MutableMap<String, String>
) {
    try {
        val attachmentName = (part as IMAPBodyPart).getContentID()

        val outAttachment = FileUtils.createAttachmentFile(
            System.currentTimeMillis(),
            attachmentFileName(attachmentName),
            mailEntity.account
        )
        val rawSource = part.getContent() as BASE64DecoderStream
        MailDetailFactory.saveFile(outAttachment, rawSource)
        replaceString.put(attachmentName, outAttachment.getAbsolutePath())
    } catch (ignored: Exception) {

    }
}

/**
 * Slashes and backslashes become underscores, so a/b\c gives a_b_c, and a name of exactly . or ..
 * becomes _ or __.
 */
private fun attachmentFileName(contentId: String): String {
    val name = contentId.replace('/', '_').replace('\\', '_')
    return if (name == "." || name == "..") name.replace('.', '_') else name
}
