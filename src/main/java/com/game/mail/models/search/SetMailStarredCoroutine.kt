/*
 * Sets a mail's star on the entity and in the database by mailId; for IMAP accounts it also calls
 * setFlagged with its folder and messageNum.
 */
package com.game.mail.models.search

import com.game.mail.room.entity.MailEntity
import com.game.mail.viewmodel.BaseViewModel
import app.mail.dao.updateMailFavoriteWithDefaults

suspend fun SearchViewModel.setMailStarred(mail: MailEntity, star: Boolean) {
    mail.isFavorite = star
    val dbId = listOf(mail.mailId)
    accountDao.updateMailFavoriteWithDefaults(dbId, star)

    if (BaseViewModel.isImapAccount) {
        val folder = mail.folderName
        val uids = intArrayOf(mail.messageNum)
        imapAccountHelper.setFlagged(folder, uids, star)
    }
}
