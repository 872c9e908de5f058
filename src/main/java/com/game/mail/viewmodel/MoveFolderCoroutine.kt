/*
 * Moves messages by UID between two IMAP folders and skips UIDs that no longer exist or are
 * expunged. Any exception returns false, and both folders are closed in the finally block.
 */
package com.game.mail.viewmodel

import app.mail.core.FolderNames
import app.mail.core.MailSessionManager
import com.sun.mail.imap.IMAPFolder
import javax.mail.Flags

suspend fun IMAPRepository.moveFolder(fromFolder: String, toFolder: String, uid: List<Long>): Boolean {
    var oldFolder: IMAPFolder? = null
    var newFolder: IMAPFolder? = null
    try {
        oldFolder = MailSessionManager.getFolder(2, fromFolder) as? IMAPFolder ?: return false
        newFolder = MailSessionManager.getFolder(2, toFolder) as? IMAPFolder ?: return false
        // getMessagesByUID stores null for UIDs that no longer exist
        val moveMsgs = oldFolder.getMessagesByUID(uid.toLongArray())?.filterNotNull()?.filter { !it.isExpunged }?.toTypedArray() ?: emptyArray()
        if (moveMsgs.isNotEmpty()) {
            // When the target matches FolderNames.names[3], ignoring case, the FLAGGED flag is
            // cleared before the move.
            if (toFolder.equals(FolderNames.names[3],true)){
                moveMsgs.forEach{
                    it.setFlag(Flags.Flag.FLAGGED,false)
                }
            }
            val res = oldFolder.moveUIDMessages(moveMsgs,newFolder)
            return res.size == uid.size
        }
        // With no matching messages there is nothing to move, and this counts as success.
        return true
    } catch (e: Exception) {
        return false
    } finally {
        oldFolder?.close()
        newFolder?.close()
    }
}
