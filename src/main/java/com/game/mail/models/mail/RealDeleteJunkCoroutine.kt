/*
 * Loads the mails the DAO returns for folder index 4 of FolderNames.names and passes their
 * entities to realDeleteMail for that same folder.
 */
package com.game.mail.models.mail

import app.mail.core.FolderNames
import app.mail.dao.queryMailsInFolderWithDefaults

internal class RealDeleteJunkCoroutine(private val viewModel: MailViewModel) {
    suspend operator fun invoke() {
        val mails = viewModel.accountDao.queryMailsInFolderWithDefaults(FolderNames.names.get(4))
        val array = mails.map { it.mailEntity }.toTypedArray()
        viewModel.realDeleteMail(array, FolderNames.names.get(4))
    }
}
