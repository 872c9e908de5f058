/*
 * Queries attachments for AccountSession.savedAccount, passing the given extensions and the view
 * model's fileTypes, and posts the list; execute is not suspending and does no dispatcher switch.
 */
package com.game.mail.models.attachment

import app.mail.core.AccountSession

class FilterByNoTypeTask(
    private val viewModel: AttachmentViewModel,
    private val extensions: List<String>
) {
    fun execute() {
        val result =
            viewModel.accountDao.getAttachmentsExcludingExtensions(
                AccountSession.savedAccount, extensions,
                viewModel.fileTypes
            )
        viewModel.attachmentsLiveData.postValue(result)
    }
}
