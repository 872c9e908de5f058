/*
 * Base view model for the mail screens: it loads folder names, message bodies and more or
 * refreshed mail lists, all on the IO dispatcher. asyncContent fetches one IMAP message by UID and
 * passes it, with empty attachment and inline collections, to mailContentCoroutine. It then writes
 * content, flags, json and attachments through accountDao and posts the result to
 * mailContentLiveData. Separately, it starts a contact check. loadMoreFromNet and refreshFromNet
 * check the network first, then hand off to IMAP or POP helpers depending on isImapAccount.
 * FolderNames.folders is a shared cache filled by getFolders.
 */
package com.game.mail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.FolderNames
import app.mail.core.MailSessionManager
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.room.entity.MailEntity
import com.game.mail.utils.MailUtils
import com.game.mail.utils.SyncUtils
import com.game.mail.utils.UiUtils
import javax.mail.Folder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mail.dao.getContractByIdWithDefaults

open class BaseMailViewModel : BaseViewModel() {
    /**
     * asyncContent posts the updated entity paired with its abstractStr.
     */
    val mailContentLiveData = MutableLiveData<Pair<MailEntity, Any?>>()// Pair<MailEntity,content | abstract>
    val mailIdsLiveData = MutableLiveData<List<Long>>()
    val flagsLiveData = MutableLiveData<Pair<Boolean, Boolean>>()
    val pageSizeLiveData = MutableLiveData(100)
    /**
     * Fills the shared folder-name cache only while it is empty. If the store is null, the cache
     * is cleared and stays empty, so the next call tries again.
     */
    suspend fun getFolders() {
        withContext(Dispatchers.IO) {
            if (FolderNames.folders.isEmpty()) {
                val store = MailSessionManager.getConnectedStore()
                // Folder.list() on the default folder returns only its direct children, not nested
                // subfolders.
                val folder: Array<out Folder> = store?.defaultFolder?.list() ?: arrayOf()
                FolderNames.folders.apply {
                    clear()
                    addAll(folder.map { it.name })
                }
            }
        }
    }

    /**
     * POP accounts return at once. Otherwise two independent IO coroutines start, and the contact
     * check runs even when the content load exits early.
     */
    fun asyncContent(emailInfo: MailDetailInfo) {
        if (!isImapAccount) return
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val mail = emailInfo.mailEntity
            // Mail that already has content is not reloaded, unless it is in the folder at
            // defaultFolders[2]. Mail there is always refetched. Elsewhere, an empty content
            // string triggers the fetch.
            if (!mail.folderName.equals(FolderNames.defaultFolders[2], true)
                && mail.content.isNotEmpty()
            ) return@launch
            //加载内容
            imapRepository.getMessageByUID(mail.uid, mail.folderName)
                ?.run {
                    val attachments = mutableListOf<AttachmentEntity>()
                    val inline = mutableMapOf<String, String>()
                    mailContentCoroutine(this, mail, mail.account, attachments, inline)
                    //把内联附件信息存到json字段
                    if (inline.isNotEmpty()) {
                        // json is overwritten only when inline parts were found; otherwise the
                        // stored json is kept.
                        mail.json = MailUtils.toJson2(mapOf("inline" to inline))
                    }
                    mail.containsAttachments = attachments.isNotEmpty()
                    accountDao.updateMailContent(
                        mail.content,
                        mail.abstractStr,
                        attachments.isNotEmpty(),
                        mail.json,
                        mail.mailId,
                        AccountSession.savedAccount
                    )
                    // Every attachment gets the sender nickname. It comes from the first parsed
                    // from-address, or else from the contact looked up by mail id, and is empty if
                    // neither has one.
                    var nickName = ""
                    if (emailInfo.fromAddress.isNotEmpty()) {
                        nickName = emailInfo.fromAddress[0].contractEntity?.nickName ?: ""
                    } else {
                        val contractId =
                            accountDao.getContractIdForMail(mail.mailId)
                        val contractEntity = accountDao.getContractByIdWithDefaults(contractId)
                        nickName = contractEntity?.nickName ?: ""
                    }
                    attachments.forEach { att ->
                        att.fromAddress = nickName
                        att.mailId = mail.mailId
                    }
                    // Old attachment rows are deleted before inserting, so repeated loads do not
                    // duplicate them. On any exception nothing is posted, but the debug log still
                    // runs.
                    try {
                        accountDao.deleteAttachmentsByMailIds(listOf(mail.mailId))
                        accountDao.insertAttachments(attachments)
                        mailContentLiveData.postValue(Pair(mail, mail.abstractStr))
                    } catch (e: Exception) {
                        // 忽略异常
                    } finally {
                        UiUtils.logDebug("asyncContent mailId:${mail.mailId} , uid:${mail.uid}")
                    }
                }
        }

        //检测联系人
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            CheckMailContractCoroutine(emailInfo, this@BaseMailViewModel)()
        }
    }

    /**
     * Offline, this shows a toast and returns an empty list; no helper runs.
     */
    suspend fun loadMoreFromNet(
        randomAddress: String,
        parentAccount: String,
        folder: String
    ): List<MailDetailInfo> {
        return withContext(Dispatchers.IO) {
            if (!SyncUtils.isNetworkAvailable()) {
                UiUtils.showToast(AppState.language.netErrorTipStr)
                emptyList()
            }else
            if (isImapAccount) {
                ImapLoadMoreContinuation(
                    this@BaseMailViewModel, folder, randomAddress, parentAccount,
                )()
            } else {
                PopLoadMoreCoroutine(
                    this@BaseMailViewModel, folder, randomAddress, parentAccount,
                )()
            }
        }
    }

    /**
     * The result type is Any: Unit when offline, otherwise whatever the IMAP or POP helper
     * returns.
     */
    suspend fun refreshFromNet(randomAddress: String, parentAccount: String, folder: String): Any {
        return withContext(Dispatchers.IO) {
            if (!SyncUtils.isNetworkAvailable()) {
                UiUtils.showToast(AppState.language.netErrorTipStr)
                Unit
            }else
            if (isImapAccount) {
                ImapRefreshCoroutine(
                    this@BaseMailViewModel, folder, randomAddress, parentAccount,)()
            } else {
                // The POP helper is driven through invokeSuspend rather than invoke.
                PopRefreshCoroutine(
                    this@BaseMailViewModel, folder, randomAddress, parentAccount,).invokeSuspend()
            }
        }
    }
}
