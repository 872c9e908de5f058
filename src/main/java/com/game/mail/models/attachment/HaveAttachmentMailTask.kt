/*
 * Fetches mails of AccountSession.savedAccount with haveAttachment set to true, limited to
 * fileTypes, and posts them to mailDetailsLiveData2 without switching dispatcher.
 */
package com.game.mail.models.attachment

import app.mail.core.AccountSession

class HaveAttachmentMailTask(
    private val viewModel: AttachmentViewModel
) {
    fun execute() {
        viewModel.mailDetailsLiveData2.postValue(
            viewModel.accountDao.queryMailsWithAttachments(
                AccountSession.savedAccount, haveAttachment = true,
                folders = viewModel.fileTypes
            )
        )
    }
}
