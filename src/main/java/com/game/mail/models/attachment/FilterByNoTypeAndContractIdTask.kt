/*
 * Gathers the IDs of every mail linked to one contract, then asks the DAO for attachments matching
 * those IDs, the given extensions and the view model's fileTypes, and posts that result to
 * attachmentsLiveData.
 */
package com.game.mail.models.attachment

import kotlinx.coroutines.Dispatchers
import app.mail.dao.queryMailDetailsWithDefaults
import kotlinx.coroutines.withContext

class FilterByNoTypeAndContractIdTask(
    private val viewModel: AttachmentViewModel,
    private val contractId: Long,
    private val extensions: List<String>
) {
    suspend fun execute() {
        // Loads the contract's mails on the IO dispatcher
        val mailsDTA = withContext(Dispatchers.IO) {
            viewModel.accountDao.getMailIdsForContract(contractId)
                .let { mailIds ->
                    viewModel.accountDao.queryMailDetailsWithDefaults(
                        mailIds,
                        folders = viewModel.fileTypes
                    )
                }
        }
        // IDs keep the order of mailsDTA; a contract with no mails yields an empty list, which is
        // still passed to the attachment query.
        val ids: MutableList<Long> = ArrayList()
        for (ditr in mailsDTA) {
            ids.add(ditr.mailEntity.mailId)
        }
        // This call sits outside withContext, so it runs on the caller's dispatcher, not IO.
        val result =
            viewModel.accountDao.fetchAttachmentsByMailIdsAndExtensions(
                extensions, viewModel.fileTypes,
                ids
            )
        viewModel.attachmentsLiveData.postValue(result)
    }
}
