/*
 * Deletes the stored mails of one folder that match the given server UIDs for the saved account,
 * and returns the local mail ids that were looked up and removed.
 */
package com.game.mail.viewmodel

import app.mail.core.AccountSession

internal class DeleteMailByUIdsContinuation(
    private val baseMailViewModel: BaseMailViewModel,
    private val ids: List<Long>,
    private val folderName: String
) {
    suspend operator fun invoke(): List<Long> {
        val mailEngineDao = baseMailViewModel.accountDao
        val mailIds = mailEngineDao.getMailIdsByUids(
            folderName = folderName,
            account = AccountSession.savedAccount,
            ids = ids
        )
        MailDetailFactory.deleteMailByIds(mailEngineDao, mailIds)
        return mailIds
    }
}
