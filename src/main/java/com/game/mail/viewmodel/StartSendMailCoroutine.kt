/*
 * Drains pendingMails head first while the scope is active, sending each with sendMail and posting
 * Loading, then Success or Error(mailId), to mailListState.
 */
package com.game.mail.viewmodel

import app.mail.core.AccountSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun ConfigViewModel.startSendMail(scope: CoroutineScope) {
    while (pendingMails.isNotEmpty() && scope.isActive) {
        val mailDetail = pendingMails.first()

        mailListState.postValue(MailListState.Loading)

        val success = sendMail(mailDetail)
        val mailId = mailDetail.mailEntity.mailId
        if (!success) {
            ConfigViewModel.updateMailStatus(1, mailId, this, mailDetail.mailEntity.json)
        } else {
            // A sent mail is moved locally into FOLDER_LOCAL_SENT for the saved account; a failed
            // one gets status 1 with its json.
            accountDao.moveMailsToFolder(
                "FOLDER_LOCAL_SENT",
                AccountSession.savedAccount,
                listOf(mailId)
            )
        }
        mailListState.postValue(
            if (success) MailListState.Success else MailListState.Error(mailId)
        )
        // Removal comes last, so an exception earlier in the pass keeps the mail at the head.
        pendingMails.removeFirst()
    }
}
