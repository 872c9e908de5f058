/*
 * Re-reads, from the server, the messages for one folder's locally stored UIDs and starts one IO
 * job per message to sync its read state, flag state and message number. The loop is tied to the
 * account saved at the start and stops early if that account changes or the coroutine is
 * cancelled.
 */
package com.game.mail.models.mail

import androidx.lifecycle.viewModelScope

import app.mail.core.AccountSession

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import kotlin.coroutines.coroutineContext

internal class RefreshLocalMailStatusCoroutine(private val viewModel: MailViewModel, private val folderName: String) {
    suspend operator fun invoke() {
        val refAccount = AccountSession.savedAccount
        val uIDs = viewModel.accountDao.getMailUidsInFolder(folderName, AccountSession.savedAccount)
        val messages = viewModel.imapRepository.getMessagesByUIDs(folderName, uIDs)
        for (message in messages.filterNotNull()) {
            // Stop once cancelled or when the saved account changed meanwhile
            if (!coroutineContext.isActive || refAccount != AccountSession.savedAccount) {
                break
            }
            // Each job is launched in viewModelScope rather than as a child of this coroutine, so
            // jobs already started keep running after the loop breaks or this coroutine is
            // cancelled.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                RefreshMessageItemCoroutine(viewModel, message, folderName).invoke()
            }
        }
    }
}
