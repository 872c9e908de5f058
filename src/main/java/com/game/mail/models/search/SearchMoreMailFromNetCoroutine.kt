/*
 * Refreshes the first three FolderNames entries from the network in parallel for the current
 * account, waits for all three, then relaunches SearchMailCoroutine for the current keyword in the
 * view model's scope.
 */
package com.game.mail.models.search

import androidx.lifecycle.viewModelScope
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.FolderNames
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.game.mail.utils.SyncUtils
import com.game.mail.utils.UiUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchMoreMailFromNet(viewModel: SearchViewModel) {
    // Without a network, only a toast is shown and nothing is refreshed or searched.
    if (!SyncUtils.isNetworkAvailable()) {
        UiUtils.showToast(AppState.language.getNetErrorTipStr())
        return
    }

    val account = AccountSession.getCurrentAccount()
    // A missing mail account entity gives an empty randomAddress rather than skipping the refresh.
    val randomAddress = account.mailAccountEntity?.randomAddress ?: ""
    val parentAccount = AccountSession.savedAccount

    val inbox = async { viewModel.refreshFromNet(randomAddress, parentAccount, FolderNames.names[0]) }
    val sent = async { viewModel.refreshFromNet(randomAddress, parentAccount, FolderNames.names[1]) }
    val drafts = async { viewModel.refreshFromNet(randomAddress, parentAccount, FolderNames.names[2]) }

    inbox.join()
    sent.await()
    drafts.await()

    // Run the search again for the current keyword once all folders are refreshed
    val keyword = viewModel.keyword
    viewModel.keyword = keyword
    viewModel.viewModelScope.launch { SearchMailCoroutine(viewModel, keyword).run(this) }
}
