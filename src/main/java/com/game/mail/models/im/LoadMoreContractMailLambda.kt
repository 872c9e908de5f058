/*
 * Fetches more mail for the inbox, outbox and draft folders at the same time, then reloads one
 * contract's local mails.
 */
package com.game.mail.models.im

import app.mail.core.AccountSession
import app.mail.core.FolderNames
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope

// Load more mails for contract
suspend fun ImViewModel.loadMoreContractMailLambda(
    scope: CoroutineScope,
    contractId: Long
) {
    getFolders()
    val account = AccountSession.savedAccount
    val address =
        AccountSession.getCurrentAccount().mailAccountEntity?.randomAddress ?: ""
    // The three fetches run concurrently in the caller's scope.
    val coroutineInbox =
        scope.async { loadMoreFromNet(address, account, FolderNames.names[0]) }
    val coroutineOutbox =
        scope.async { loadMoreFromNet(address, account, FolderNames.names[1]) }
    val coroutineDraft =
        scope.async { loadMoreFromNet(address, account, FolderNames.names[2]) }
    // join does not rethrow a failure of the inbox fetch, while await rethrows failures of the
    // other two.
    coroutineInbox.join()
    coroutineOutbox.await()
    coroutineDraft.await()
    // This launches its own coroutine, so the function returns before the local load finishes.
    loadLocalMailByContractId(contractId)
}
