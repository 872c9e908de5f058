/*
 * Refreshes one folder: posts the stored mails first as a local result, loads folders and calls
 * refreshFromNet, then posts the stored mails again as non-local, which also triggers
 * addMailDetails.
 */
package com.game.mail.models.mail

import com.game.mail.viewmodel.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.mail.core.AccountSession
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun MailViewModel.getAllMails(folder: String) {
    withContext(Dispatchers.IO) {
        getAllMailsPostData(folder, true)
    }
    getFolders()
    val account = AccountSession.savedAccount
    // An account without a mailAccountEntity passes an empty randomAddress rather than null.
    val randomAddress = AccountSession.currentAccount.mailAccountEntity?.randomAddress.orEmpty()
    refreshFromNet(randomAddress, account, folder)
    withContext(Dispatchers.IO) {
        getAllMailsPostData(folder, false)
    }
    // A status refresh starts only for IMAP accounts, when deleteJob is null or has completed.
    if (BaseViewModel.isImapAccount && deleteJob?.isCompleted != false) {
        deleteJob = viewModelScope.launch(Dispatchers.IO) {
            RefreshLocalMailStatusCoroutine(this@getAllMails, folder)()
        }
    }
}
