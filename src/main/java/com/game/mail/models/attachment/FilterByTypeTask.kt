/*
 * Asks the DAO for attachments of AccountSession.savedAccount using the given extensions and
 * fileTypes, then posts them; execute does no dispatcher switch.
 */
package com.game.mail.models.attachment

import app.mail.core.AccountSession

class FilterByTypeTask(
    private val viewModel: AttachmentViewModel,
    private val extensions: MutableList<String>
) {
    fun execute() {
        val result = viewModel.accountDao.getAttachmentsByExtensionsAndFolders(
            AccountSession.savedAccount, extensions,
            viewModel.fileTypes
        )
        viewModel.attachmentsLiveData.postValue(result)
    }
}
