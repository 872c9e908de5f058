package com.game.mail.models.mail

import androidx.lifecycle.viewModelScope
import com.game.mail.extension.launchOnIo
import com.game.mail.extension.runOnIo
import kotlinx.coroutines.Dispatchers
import app.mail.core.AccountSession

suspend fun MailViewModel.getAllMails(folder: String) {
    // Cached mails are posted first, then the folder is read again with local=false after
    // fetchInitialData.
    runOnIo(Dispatchers.IO) {
        getAllMailsPostData(folder, true)
    }
    loadFolders()
    val account = AccountSession.savedAccount
    val randomAddress = AccountSession.currentAccount.mailAccountEntity?.randomAddress.orEmpty()
    fetchInitialData(randomAddress, account, folder)
    runOnIo(Dispatchers.IO) {
        getAllMailsPostData(folder, false)
    }
    // A status refresh starts only for IMAP accounts, when deleteJob is null or its L() returns
    // true.
    if (isImapAccount() && deleteJob?.L() != false) {
        deleteJob = launchOnIo(viewModelScope, Dispatchers.IO) {
            refreshLocalMailStatus(folder)
        }
    }
}
