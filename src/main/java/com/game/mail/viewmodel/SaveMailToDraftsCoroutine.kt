/*
 * Saves a mail as a server-side draft: a plain HTML message without attachments, a multipart one
 * otherwise, flagged DRAFT and appended to the folder from getFolder(1, FolderNames.names[2]).
 */
package com.game.mail.viewmodel

import app.mail.core.FolderNames
import app.mail.core.MailSessionManager
import com.game.mail.room.entity.MailDetailInfo
import javax.mail.Flags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MailRepository.saveMailToDrafts(mailDetailInfo: MailDetailInfo): Boolean =
    withContext(Dispatchers.IO) {
        var ok = false
        try {
            val mime = if (mailDetailInfo.attachments.isEmpty()) {
                generateTextMail(mailDetailInfo, true)
            } else {
                GenerateMultipartMailContinuation(mailDetailInfo, this@saveMailToDrafts, true)()
            }
            mime.setFlag(Flags.Flag.DRAFT, true)

            // A null folder yields false without throwing.
            val sentBox = MailSessionManager.getFolder(1, FolderNames.names[2])
            if (sentBox == null) {
                ok = false
            } else {
                sentBox.appendMessages(arrayOf(mime))
                ok = true
            }
        } catch (e: Exception) {
            ok = false
        }
        ok
    }
