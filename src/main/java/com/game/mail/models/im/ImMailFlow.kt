package com.game.mail.models.im

import kotlinx.coroutines.async
import app.mail.core.AccountSession
import app.mail.core.FolderNames
import kotlinx.coroutines.CoroutineScope

internal suspend fun ImViewModel.imMailFlow(coroutineScope: CoroutineScope) {
    // Post the stored list first so the screen has content while the network refreshes run.
    postImList()
    // the refreshes name the store's folders, which the IM screen is the first to need when it opens at start
    getFolders()
    val parentAccount = AccountSession.savedAccount
    val mailAccountEntity = AccountSession.getCurrentAccount().mailAccountEntity
    val randomAddress = mailAccountEntity?.randomAddress.orEmpty()
    val inboxRefresh = coroutineScope.async {
        refreshFromNet(randomAddress, parentAccount, FolderNames.folders[0])
    }
    val sentRefresh = coroutineScope.async {
        refreshFromNet(randomAddress, parentAccount, FolderNames.folders[1])
    }
    val draftsRefresh = coroutineScope.async {
        refreshFromNet(randomAddress, parentAccount, FolderNames.folders[2])
    }
    // All three folder refreshes run together, and each is awaited before the list is posted
    // again.
    inboxRefresh.join()
    sentRefresh.await()
    draftsRefresh.await()
    postImList()
}
