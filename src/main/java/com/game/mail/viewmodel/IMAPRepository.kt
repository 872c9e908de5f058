package com.game.mail.viewmodel

import app.mail.core.MailSessionManager
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import com.sun.mail.imap.IMAPFolder
import kotlinx.coroutines.Dispatchers
import javax.mail.FetchProfile
import javax.mail.Folder
import javax.mail.Message
import kotlinx.coroutines.withContext

/**
 * IMAP lookups by UID, each run on the dispatcher used by runOnDispatcher.
 */
class IMAPRepository {
    /**
     *
     * @param ids List<Long>
     * @return List<Message?>, null where a UID has no message
     */
    suspend fun getMessagesByUIDs(folderName: String, ids: List<Long>): List<Message?> =
        withContext(Dispatchers.IO) {
            val emailFolder = MailSessionManager.getFolder(
                1, folderName
            ) as? IMAPFolder ?: return@withContext emptyList<Message>()
            MailUtils.openFolderSafely(emailFolder, Folder.READ_ONLY)
            val messages = emailFolder.getMessagesByUID(ids.toLongArray())
            // JavaMail puts null where a UID has no message; the nulls stay in the result, so it
            // keeps ids' order and count.
            val validMessage = messages.filterNotNull().toTypedArray()
            // Envelope and flags are fetched in one batch, so later header and flag reads need no
            // request per message.
            val profile = FetchProfile()
            profile.add(FetchProfile.Item.ENVELOPE)
            profile.add(FetchProfile.Item.FLAGS)
            MailUtils.openFolderSafely(emailFolder, Folder.READ_ONLY)
            emailFolder.fetch(validMessage, profile)
            UiUtils.logDebug("getMessagesByUIDs: emailFolder:${emailFolder} ids:${ids}")
            messages.toList()
        }

    /**
     * @description：按 UID 获取单封邮件，失败时返回 null
     */
    suspend fun getMessageByUID(id: Long, folderName: String): Message? =
        withContext(Dispatchers.IO) {
            try {
                // A missing UID yields a null entry, so getOrNull gives null just as an exception
                // does.
                getMessagesByUIDs(folderName, listOf(id)).getOrNull(0)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
}
