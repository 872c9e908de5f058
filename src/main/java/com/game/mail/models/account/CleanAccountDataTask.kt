/*
 * Deletes everything stored locally for one account: first its directory on disk, then its
 * contacts, the mail-contact links, attachment records and mails in the database. Any exception
 * stops the remaining steps and is only printed, so the caller gets no result and no error.
 */
package com.game.mail.models.account

import com.game.mail.utils.FileUtils
import app.mail.dao.MailDao

suspend fun cleanAccountData(
    database: MailDao,
    account: String
) {
    var deleteFiles = false
    var contactDelete =0
    var relDelete =0
    var attachFile=0
    var mailFile=0
    try {
        deleteFiles =FileUtils.deleteDir(FileUtils.getAccountDir(account))
        // Contact ids and mail ids are read before any rows are deleted, because the cross-table
        // deletion below needs both sets.
        val contractDeleteIds= database.getContractIdsByAccount(account)
        contactDelete=database.deleteContractsByAccount(account)
        val mailDeleteIds= database.getMailIdsByAccount(account)
        relDelete=database.deleteMailContractCrosses(mailDeleteIds,contractDeleteIds)
        attachFile= database.deleteAttachmentsByAccount(account)
        mailFile= database.deleteMailsByAccount(account)

        """
                ${account} 账户 :
                    删除本地附件文件${deleteFiles } ,
                    删除附件记录$attachFile ,
                    删除联系人$contactDelete ,
                    删除关系$relDelete , 
                    删除邮件$mailFile
            """.trimIndent()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
