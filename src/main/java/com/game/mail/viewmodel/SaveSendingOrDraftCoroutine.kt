/*
 * Saves a mail being sent or drafted as a new row in the given folder, then returns the stored
 * detail. Contacts are resolved to ids in one pass and linked to the mail in a second. Attachments
 * are repointed from the account's "0" directory to one named after the new id. A nonzero earlier
 * id is deleted after the new copy is written. Any exception yields null.
 */
package com.game.mail.viewmodel

import app.mail.core.AccountSession
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.room.entity.ContractView
import com.game.mail.room.entity.MailContractCrossEntity
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.room.entity.MailEntity
import com.game.mail.utils.FileUtils
import com.game.mail.utils.MailUtils
import text.StringUtils
import java.io.File
import app.mail.dao.getContractByAddressWithDefaults
import app.mail.dao.getMailDetailWithDefaults

internal class SaveSendingOrDraftCoroutine(
    private val mailEntity: MailEntity,
    private val viewModel: ConfigViewModel,
    private val folderName: String,
    private val contracts: List<ContractView>,
    private val data: List<AttachmentEntity>
) {
    suspend operator fun invoke(): MailDetailInfo? {
        return try {
            val mailId = mailEntity.mailId
            // Zeroing the id makes insertMails create a fresh row, while the earlier id kept above
            // removes the old copy at the end.
            mailEntity.mailId = 0L
            mailEntity.isReaded = true
            mailEntity.folderName = folderName
            val insertId = viewModel.accountDao.insertMails(mailEntity).first()
            mailEntity.mailId = insertId
            if (contracts.isNotEmpty()) {
                contracts.forEach { cv ->
                    cv.contractEntity?.let { contractEntity ->
                        // Only insert the contract when no stored contract has this address yet
                        val contractId = try {
                            // An existing contact's id is reused and only unknown addresses are
                            // inserted. A failed lookup or insert falls back to 0L.
                            val existingContactId =
                                viewModel.accountDao.getContractByAddressWithDefaults(contractEntity.mailAddress)?.contractId ?: 0L
                            if (existingContactId == 0L) {
                                // a recipient typed in has no name: it gets the one a contact without a name gets
                                contractEntity.nickName = MailUtils.firstNonEmpty(contractEntity.nickName, StringUtils.formatAccount(contractEntity.mailAddress))
                                viewModel.accountDao.insertContract(contractEntity)
                            } else 0L
                        } catch (e: Exception) {
                            0L
                        }
                        // When the insert gave no positive id, the address is looked up again, and
                        // 0L remains if it is still absent.
                        val finalContractId = contractId.takeIf { it > 0 } ?: viewModel.accountDao.getContractByAddressWithDefaults(contractEntity.mailAddress)?.contractId ?: 0L
                        cv.mailId = insertId
                        contractEntity.contractId = finalContractId
                    }
                }

                // Links are written only after every contact has an id. A failing link is printed
                // and skipped so the others still save.
                contracts.forEach { cv ->
                    cv.contractEntity?.let { contactEntity ->
                        try {
                            viewModel.accountDao.insertMailContractCrosses(
                                MailContractCrossEntity(cv.mailId, contactEntity.contractId, cv.type)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            if (data.isNotEmpty()) {
                // Attachments of the unsaved mail sit under directory "0" in the account folder.
                val tmpFile = File(FileUtils.getAccountDir(AccountSession.savedAccount), 0L.toString())
                if (!tmpFile.exists()) {
                    tmpFile.mkdirs()
                }
                val sndFile = File(FileUtils.getAccountDir(AccountSession.savedAccount), insertId.toString())
                if (!sndFile.exists()) {
                    sndFile.mkdirs()
                }
                // Attachments move from the temporary directory into the directory of the saved mail
                data.forEach { attachment ->
                    attachment.attachmentId = 0L
                    attachment.mailId = insertId
                    attachment.folderName = this.folderName
                    // For insert id 42, a path under <accountDir>/0 becomes one under
                    // <accountDir>/42; attachmentId was reset to 0 so insertAttachments adds new
                    // rows.
                    attachment.filePath = attachment.filePath.replace(tmpFile.absolutePath, sndFile.absolutePath)
                }
                sndFile.deleteOnExit()
                tmpFile.renameTo(sndFile)
                viewModel.accountDao.insertAttachments(data)
            }
            // A nonzero original id means an earlier stored copy, which is removed only once the
            // new one exists.
            if (mailId != 0L) {
                MailDetailFactory.deleteMailByIds(viewModel.accountDao, listOf(mailId))
            }
            viewModel.accountDao.getMailDetailWithDefaults(insertId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
