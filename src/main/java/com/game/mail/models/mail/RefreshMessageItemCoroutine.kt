package com.game.mail.models.mail

import app.mail.core.AccountSession
import com.game.mail.utils.UiUtils

import com.sun.mail.imap.IMAPFolder

import javax.mail.Flags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.mail.Message
import app.mail.dao.updateMailStatusWithDefaults

internal class RefreshMessageItemCoroutine(
    private val viewModel: MailViewModel,
    private val message: Message,
    private val folderName: String
) {
    suspend operator fun invoke() {
        // -1 means no UID: it stays if the folder isn't an IMAPFolder or getUID throws, and then
        // nothing is updated.
        var uid = -1L
        try {
            val messageFolder = message.folder as? IMAPFolder
            if (messageFolder != null) {
                uid = messageFolder.getUID(message)
            }
        } catch (e: Exception) {
        }
        if (uid < 0) {
            return
        }
        val mailEntity = viewModel.accountDao.getMailByUid(uid, folderName, AccountSession.savedAccount)
        if (mailEntity != null) {
            val isReaded = message.flags.contains(Flags.Flag.SEEN)
            val isFavorite = message.flags.contains(Flags.Flag.FLAGGED)
            val messageNum = message.messageNumber

            // Writes only when read state, favorite or message number differs from the stored row.
            if (mailEntity.isReaded != isReaded || mailEntity.isFavorite != isFavorite || mailEntity.messageNum != messageNum) {
                val updateRows = viewModel.accountDao.updateMailStatusWithDefaults(isReaded, isFavorite, messageNum, uid, folderName)
                UiUtils.logDebug("refreshLocalMailStatus: mailId:${mailEntity.mailId} ,isReaded:${isReaded} ,isFavorite:${isFavorite}")
                // Posts only if a row changed; the posted entity holds the new values, with the new
                // read state alongside.
                if (updateRows > 0) {
                    mailEntity.isReaded = isReaded; mailEntity.isFavorite = isFavorite; mailEntity.messageNum = messageNum
                    // Set on the main thread, not posted: these jobs run side by side, and postValue
                    // keeps only the last value before the main thread takes it.
                    withContext(Dispatchers.Main) { viewModel.mailContentLiveData.value = Pair(mailEntity, isReaded) }
                }
            }
        }
    }
}
