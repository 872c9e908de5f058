/*
 * Queries mails with the given read state in the first folder name for the saved account, and
 * posts a flag whose first value is true when none match.
 */
package com.game.mail.models.mail

import app.mail.core.AccountSession
import app.mail.core.FolderNames
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ReadFilteredMailsFetcher(
    private val viewModel: MailViewModel,
    private val isRead: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        val mails = viewModel.accountDao.queryReadMailsInFolder(
            FolderNames.names[0],
            AccountSession.savedAccount,
            isRead
        )
        if (scope.isActive) {
            viewModel.flagsLiveData.postValue(Pair(mails.isEmpty(), false))
            // An empty result leaves the list LiveData unchanged.
            if (!mails.isEmpty()) {
                viewModel.mailListLiveData.postValue(mails)
            }
        }
    }
}
