/*
 * Refreshes the folders, then loads the next batch from the network for the counter's folder and
 * the current account's random address.
 */
package com.game.mail.models.mail

import app.mail.core.AccountSession
import app.mail.core.FolderNames
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class MoreMailsFetcher(
    private val viewModel: MailViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.getFolders()
        val folderName = FolderNames.names[viewModel.counter]
        val randomAddress = AccountSession.getCurrentAccount().mailAccountEntity?.randomAddress ?: ""
        val savedAccount = AccountSession.savedAccount
        val mailsAdded = viewModel.loadMoreFromNet(randomAddress, savedAccount, folderName)
        // After cancellation the batch is neither posted nor added to the view model's stored
        // details.
        if (scope.isActive) {
            viewModel.mailDetailsLiveData.postValue(mailsAdded)
            viewModel.addMailDetails(mailsAdded)
        }
    }
}
