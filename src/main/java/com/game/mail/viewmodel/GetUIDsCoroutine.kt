/*
 * Lists the UIDs of the messages in a named IMAP folder. It reopens the folder read-only, reads
 * its messages, batch-fetches their UIDs, then maps each MimeMessage to its UID. It returns an
 * empty list when the folder isn't an IMAPFolder or has no messages.
 */
package com.game.mail.viewmodel

import app.mail.core.MailSessionManager
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import com.sun.mail.imap.IMAPFolder
import javax.mail.FetchProfile
import javax.mail.Folder
import javax.mail.Message
import javax.mail.UIDFolder
import javax.mail.internet.MimeMessage

suspend fun getUIDs(folderName: String): List<Long> {
    var emailFolder: IMAPFolder? = null
    emailFolder = MailSessionManager.getFolder(
        1, folderName
    ) as? IMAPFolder
    if (emailFolder == null) {
        return emptyList()
    }
    emailFolder.close()
    MailUtils.openFolderSafely(emailFolder, Folder.READ_ONLY)

    val msgList = try {
        emailFolder.messages
    } catch (e: Exception) {
        e.printStackTrace()
        // A failed read becomes an empty array, so the caller gets an empty list, not an
        // exception.
        emptyArray<Message>()
    }

    if (msgList.isEmpty()) {
        return emptyList()
    }
    val profile = FetchProfile()
    profile.add(UIDFolder.FetchProfileItem.UID)
    MailUtils.openFolderSafely(emailFolder, Folder.READ_ONLY)
    // With UIDs fetched in one batch, getUID can use cached values instead of asking the server
    // per message.
    emailFolder.fetch(msgList, profile)
    val NetUIDs =
        msgList.filterIsInstance<MimeMessage>().map { msg ->
            MailUtils.openFolderSafely(emailFolder, Folder.READ_ONLY)
            emailFolder.getUID(msg)
        }.toList()
    UiUtils.logDebug("getUIDs msgList size : ${msgList.size} , NetUIDs:${NetUIDs}")
    return NetUIDs


}
