/*
 * Drains queuedMails head first while the scope is active, saving each as a draft and posting
 * Loading, then Success or Error(mailId), to detailListState.
 */
package com.game.mail.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun ConfigViewModel.startSaveDrafts(scope: CoroutineScope) {
    while (queuedMails.isNotEmpty() && scope.isActive) {
        val mailDetail = queuedMails.first()

        detailListState.postValue(MailListState.Loading)

        val mailId = mailDetail.mailEntity.mailId
        val success = imapAccountHelper.saveMailToDrafts(mailDetail)
        if (success) {
            // A saved draft's local row is deleted; on failure its status is set to 1 with its
            // json.
            MailDetailFactory.deleteMailByIds(accountDao, listOf(mailId))
        } else {
            ConfigViewModel.updateMailStatus(1, mailId, this, mailDetail.mailEntity.json)
        }
        detailListState.postValue(
            if (success) MailListState.Success else MailListState.Error(mailId)
        )
        // The head is removed only after its outcome is posted, so an exception earlier in the
        // pass leaves it queued.
        queuedMails.removeFirst()
    }
}
