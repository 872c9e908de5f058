/*
 * Sets or clears SEEN on messages found by UID and skips missing ones. It returns an empty array
 * for a non-IMAP folder, null for a null lookup, otherwise Unit.
 */
package com.game.mail.viewmodel

import app.mail.core.MailSessionManager
import com.sun.mail.imap.IMAPFolder
import javax.mail.Flags
import javax.mail.Message

suspend fun IMAPRepository.setMailRead(folderName: String, uid: LongArray,read: Boolean): Any?{
        val oldFolder = MailSessionManager.getFolder(2, folderName) as? IMAPFolder
            ?: return arrayOf<Message>()
        val inboxMessages = oldFolder.getMessagesByUID(uid) ?: return null
        for (single in inboxMessages) {
            single?.setFlag(Flags.Flag.SEEN, read)
        }
        return Unit
    }
