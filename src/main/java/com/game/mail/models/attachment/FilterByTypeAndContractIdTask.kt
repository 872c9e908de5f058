/*
 * Resolves one contract to its mail IDs, then fetches attachments for those IDs filtered by the
 * given extensions and the view model's fileTypes, and publishes them through attachmentsLiveData
 * for observers.
 */
package com.game.mail.models.attachment

import kotlinx.coroutines.Dispatchers
import app.mail.dao.queryMailDetailsWithDefaults
import kotlinx.coroutines.withContext

class FilterByTypeAndContractIdTask(
    private val viewModel: AttachmentViewModel,
    private val contractId: Long,
    private val extensions: MutableList<String>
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
        // Only mailEntity.mailId is kept from each loaded mail; an empty mail list still reaches
        // the query below.
        val ids: MutableList<Long> = ArrayList()
        for (ditr in mailsDTA) {
            ids.add(ditr.mailEntity.mailId)
        }
        // Unlike the mail loading, this query runs on whichever dispatcher called execute.
        val result =
            viewModel.accountDao.getAttachmentsByMailIdsAndExtensions(
                extensions, viewModel.fileTypes,
                ids
            )
        viewModel.attachmentsLiveData.postValue(result)
    }
}
