/*
 * Fetches one server message. Non-IMAP accounts open the named folder and read the message by its
 * number, while IMAP accounts ask the repository for it by UID.
 */
package com.game.mail.models.mail

import com.game.mail.viewmodel.BaseViewModel
import com.game.mail.utils.MailUtils
import app.mail.core.MailSessionManager
import javax.mail.Folder
import javax.mail.Message

class MessageByUidOrNumberFetcher(
    private val viewModel: MailViewModel,
    private val uid: Long,
    private val folderName: String,
    private val number: Int
) {
    suspend fun run(): Message? {
        if (!BaseViewModel.isImapAccount) {
            // Any exception on this path returns null and does not fall through to the UID lookup,
            // so a non-IMAP account never reaches the repository.
            return try {
                val folder = MailSessionManager.getFolder(Folder.READ_ONLY, folderName)
                if (folder != null) {
                    MailUtils.openFolderSafely(folder, Folder.READ_WRITE)
                    folder.getMessage(number)
                } else null
            } catch (e: Exception) {
                null
            }
        }
        return viewModel.imapRepository.getMessageByUID(uid, folderName)
    }
}
