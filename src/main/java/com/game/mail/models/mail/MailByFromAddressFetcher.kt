/*
 * Loads the saved account's mails from one sender, keeps those in the folder selected by the view
 * model's counter, and posts an empty flag and the list.
 */
package com.game.mail.models.mail

import android.text.TextUtils
import app.mail.core.AccountSession
import app.mail.core.FolderNames
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class MailByFromAddressFetcher(
    private val viewModel: MailViewModel,
    private val fromAddress: String
) {
    suspend fun run(scope: CoroutineScope) {
        val infos = viewModel.accountDao.queryMailsFromAddress(
            fromAddress,
            AccountSession.savedAccount
        )
        val filtered = infos.filter {
            TextUtils.equals(it.mailEntity.folderName, FolderNames.names[viewModel.counter])
        }
        // Nothing is posted after cancellation, and an empty result posts only the flag, so the
        // previous list stays visible.
        if (scope.isActive) {
            viewModel.flagsLiveData.postValue(Pair(filtered.isEmpty(), false))
            if (!filtered.isEmpty()) {
                viewModel.mailListLiveData.postValue(filtered)
            }
        }
    }
}
