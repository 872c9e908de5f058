/*
 * Loads the mail details for one contract on the IO dispatcher and posts those details, not
 * attachments, to mailDetailsLiveData2.
 */
package com.game.mail.models.attachment

import kotlinx.coroutines.Dispatchers
import app.mail.dao.queryMailDetailsWithDefaults
import kotlinx.coroutines.withContext

class FilterMailByContractTask(
    private val viewModel: AttachmentViewModel,
    private val contractId: Long
) {
    suspend fun execute() {
        // Loads the contract's mails on the IO dispatcher
        val mails = withContext(Dispatchers.IO) {
            viewModel.accountDao.getMailIdsForContract(contractId)
                .let { mailIds ->
                    viewModel.accountDao.queryMailDetailsWithDefaults(
                        mailIds,
                        folders = viewModel.fileTypes
                    )
                }
        }
        // HaveAttachmentMailTask posts to this same LiveData, so observers see whichever value was
        // posted last.
        viewModel.mailDetailsLiveData2.postValue(mails)
    }
}
