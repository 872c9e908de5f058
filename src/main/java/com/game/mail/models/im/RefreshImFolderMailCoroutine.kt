/*
 * Reloads one contract's mail around a network refresh. When empty is true, local mail loads first
 * so data shows before the network calls finish. Three folders, picked from FolderNames.names by
 * index, refresh concurrently as child jobs of this scope.
 */
package com.game.mail.models.im

import kotlinx.coroutines.async
import app.mail.core.AccountSession
import app.mail.core.FolderNames
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.refreshImFolderMail(
    viewModel: ImViewModel,
    contractId: Long,
    empty: Boolean,
) {
    if (empty) {
        viewModel.loadLocalMailByContractId(contractId)
    }
    viewModel.getFolders()

    val parentAccount = AccountSession.savedAccount
    val randomAddress = AccountSession.getCurrentAccount().mailAccountEntity?.randomAddress.orEmpty()

    val inboxRefresh = async {
        viewModel.refreshFromNet(
            randomAddress,
            parentAccount,
            FolderNames.names[0],
        )
    }
    val sentRefresh = async {
        viewModel.refreshFromNet(
            randomAddress,
            parentAccount,
            FolderNames.names[1],
        )
    }
    val draftsRefresh = async {
        viewModel.refreshFromNet(
            randomAddress,
            parentAccount,
            FolderNames.names[2],
        )
    }

    // Awaiting all three before the final reload lets it read every folder's results; a failing
    // refresh rethrows here and skips that reload.
    inboxRefresh.await()
    sentRefresh.await()
    draftsRefresh.await()

    viewModel.loadLocalMailByContractId(contractId)
}
