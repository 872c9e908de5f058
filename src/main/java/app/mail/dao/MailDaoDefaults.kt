/*
 * Wraps MailDao calls so callers give only the mail, contract or folder key. Each wrapper reads
 * AccountSession.savedAccount at the moment it runs and passes it as the account, so every read
 * and write covers the saved account only. The wrappers also hide that the DAO takes the account
 * last in most calls but first in updateMailFavorite.
 */
package app.mail.dao

import app.mail.core.AccountSession
import app.mail.core.FolderNames
import com.game.mail.room.entity.ContractEntity
import com.game.mail.room.entity.MailDetailInfo

/**
 * MailDao calls with their defaults filled in: the saved session account, read on each call so a
 * session switch takes effect at once, the default folders and delayed operation 0.
 */
suspend fun MailDao.queryMailDetailsWithDefaults(
    mailIds: List<Long>,
    folders: List<String> = FolderNames.defaultFolders,
    delayedOperationTypes: List<Int> = listOf(0),
    account: String = AccountSession.savedAccount
): List<MailDetailInfo> = queryMailDetails(mailIds, folders, delayedOperationTypes, account)

suspend fun MailDao.getContractByIdWithDefaults(id: Long): ContractEntity? =
    getContractById(id, AccountSession.savedAccount)

/**
 * Not suspend, so it runs on the caller's thread and blocks it until the lookup returns.
 * queryMailsInFolderWithDefaults and the two update wrappers below behave the same way.
 */
fun MailDao.getContractByAddressWithDefaults(mailAddress: String): ContractEntity? =
    getContractByAddress(mailAddress, AccountSession.savedAccount)

suspend fun MailDao.getMailDetailWithDefaults(mailId: Long): MailDetailInfo? =
    getMailDetailById(mailId, AccountSession.savedAccount)

fun MailDao.queryMailsInFolderWithDefaults(folder: String): List<MailDetailInfo> =
    queryMailDetailsInFolder(folder, AccountSession.savedAccount)

/**
 * The updated row count is discarded.
 */
fun MailDao.updateMailFavoriteWithDefaults(mailIds: List<Long>, isFavorite: Boolean) {
    updateMailFavorite(AccountSession.savedAccount, isFavorite, mailIds)
}

/**
 * Returns the updated row count for the saved account.
 */
fun MailDao.updateMailStatusWithDefaults(
    readed: Boolean, favorite: Boolean, messageNumber: Int, uid: Long, folderName: String
): Int = updateMailStatusByUid(readed, favorite, messageNumber, uid, folderName, AccountSession.savedAccount)
