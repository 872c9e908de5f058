/*
 * Saves a composed mail as a draft, choosing the path by account type. For IMAP, it first marks
 * the old server copy deleted, using the messageNum of the local record with the same id and
 * account. It then saves through SaveSendingOrDraftCoroutine under "FOLDER_LOCAL_DRAFT" and
 * appends the returned item to the view model list. Otherwise it posts Loading, saves into
 * defaultFolders[2] and posts Success or Error depending on whether a result came back. Any
 * exception from either path is posted as Error with the mail id.
 */
package com.game.mail.viewmodel

import app.mail.core.AccountSession
import app.mail.core.FolderNames
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.room.entity.ContractView
import com.game.mail.room.entity.MailEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveDraftCoroutine(
    private val mailEntity: MailEntity,
    private val viewModel: ConfigViewModel,
    private val attachmentEntities: List<AttachmentEntity>,
    private val receivers: List<ContractView>
) {
    suspend operator fun invoke() {
        val mailId = mailEntity.mailId
        try {
            if (BaseViewModel.isImapAccount) {
                val accountValue = AccountSession.savedAccount
                val localMail =
                    viewModel.accountDao.getMailByIdAndAccount(mailId, accountValue)
                // Skipped when no local copy exists; the single messageNum is wrapped in a
                // one-element int array.
                localMail?.let {
                    // 删除旧的草稿副本
                    val uid = intArrayOf(it.messageNum)
                    viewModel.imapAccountHelper.markDeleted(it.folderName, uid)
                }

                val savedMailInfo =
                    withContext(Dispatchers.IO) {
                        SaveSendingOrDraftCoroutine(
                            mailEntity,
                            viewModel,
                            "FOLDER_LOCAL_DRAFT",
                            receivers,
                            attachmentEntities
                        )()
                    }

                // A null result leaves the list unchanged, and this path posts no state.
                if (savedMailInfo != null) {
                    val mailItem = listOf(savedMailInfo)
                    viewModel.appendMails(mailItem)
                }
            } else {
                viewModel.detailListState.postValue(MailListState.Loading)
                val folderName = FolderNames.defaultFolders[2]
                val sendOk = withContext(Dispatchers.IO) {
                    SaveSendingOrDraftCoroutine(
                        mailEntity,
                        viewModel,
                        folderName,
                        receivers,
                        attachmentEntities
                    )()
                }
                if (sendOk != null) {
                    viewModel.detailListState.postValue(MailListState.Success)
                } else {
                    viewModel.detailListState.postValue(MailListState.Error(mailId))
                }
            }
        } catch (e: Exception) {
            // Posting Error here keeps the UI from staying in Loading when saving throws.
            e.printStackTrace()
            viewModel.detailListState.postValue(MailListState.Error(mailId))
        }
    }

}
