/*
 * Backs the mail list and detail screens: it loads folders, moves, deletes, stars and marks mail
 * read, and downloads attachments. Each change is written to the local database through accountDao
 * first and posted to LiveData, so the screen can update before any server call. For IMAP accounts
 * the matching command then goes to the server. The loaders share fetchJob, so starting one load
 * cancels the one still running. An attachment is opened by openFile, which, when no local file
 * exists, runs fetchAttachment and then downloadAttachment to save the matching MIME part and post
 * its path.
 */
package com.game.mail.models.mail

import android.content.Context
import androidx.lifecycle.LiveData
import com.game.mail.viewmodel.copyFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.FolderNames
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.room.entity.MailEntity
import com.game.mail.utils.FileUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import com.game.mail.viewmodel.BaseMailViewModel
import com.game.mail.viewmodel.DeleteMailByIdsCoroutine
import com.game.mail.viewmodel.MailDetailFactory
import com.game.mail.viewmodel.saveFile
import javax.mail.Message
import javax.mail.Part
import javax.mail.internet.MimeMultipart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mail.dao.updateMailFavoriteWithDefaults
import com.game.mail.viewmodel.moveFolder
import com.game.mail.viewmodel.setMailRead

open class MailViewModel:BaseMailViewModel() {
    /**
     * Handles to running coroutines. cancelJob only stops one that is still active, and every
     * loader below reuses fetchJob.
     */
    var fetchJob: Job? =null
    var moveJob: Job? =null
    var deleteJob: Job? = null
    var starJob: Job?=null
    var saveJob:Job?=null
    var readJob:Job?=null
    var openFileJob:Job?=null


    val mailListLiveData = MutableLiveData<List<MailDetailInfo>>()
    val mailDetailsLiveData = MutableLiveData<List<MailDetailInfo>>()
    val mailDetailLiveData = MutableLiveData<MailDetailInfo>()
    /**
     * Gets the ids of mails that left the current list after a move or delete, or an empty list
     * when an IMAP move throws.
     */
    val mailIdsLiveData2 = MutableLiveData<List<Long>>()
    /**
     * Gets the absolute path of a local attachment file that is ready to open.
     */
    val filePathLiveData = MutableLiveData<String>()

    //通用的结果返回
    val operationDoneLiveData = MutableLiveData<Boolean>()


    /**
     * Does nothing if no mail row with the attachment's mailId exists for the saved account. The
     * server folder is taken from the attachment, not from the mail row.
     */
    suspend fun fetchAttachment(attachment: AttachmentEntity){
        val mailId = attachment.mailId
        val entity = accountDao.getMailByIdAndAccount(mailId, AccountSession.savedAccount)

        entity?.let {
            val uid = it.uid
            val messageNum = it.messageNum
            val folderName = attachment.folderName
            val message: Message? = withContext(Dispatchers.IO) {
                MessageByUidOrNumberFetcher(this@MailViewModel, uid, folderName, messageNum).run()
            }
            // The message could not be fetched, so nothing is posted and filePathLiveData keeps
            // its old value.
            if (message == null) {
                return
            }
            downloadAttachment(message, attachment)
        }
    }


    /**
     * An exception from one mail ends the loop, so the mails after it are skipped and the error is
     * only printed.
     */
    fun addMailDetails(mailDetails: List<MailDetailInfo>) {
        try {
            mailDetails.forEach {
                asyncContent(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelJob(job:Job?) {
        if (job?.isActive == true) {
            job?.cancel()
        }
    }


    /**
     * Start downloading attachments
     * @param part message Part
     */
    suspend fun downloadAttachment(
        part: Part,
        attachmentEntity: AttachmentEntity
    ){
        // Walks the MIME tree depth first. Parts with no disposition are searched when they are
        // nested multiparts, and attached messages (message/rfc822) are searched through their
        // content.
        withContext(Dispatchers.IO) {
            if (part.isMimeType("multipart/*")) {
                val multipart = part.content as MimeMultipart
                val count = multipart.count
                for (i in 0 until count) {
                    val bodyPart = multipart.getBodyPart(i)
                    val disposition = bodyPart.getDisposition()
                    if (disposition != null &&
                        (disposition.equals(Part.ATTACHMENT, true) ||
                            disposition.equals(Part.INLINE, true))
                    ) {
                        // A part matches only if both name and size are equal. For example, an
                        // entity "a.pdf" of 1024 bytes matches a part named "a.pdf" whose size is
                        // 1024, but not one whose size is 1030. If several parts match, each one
                        // is written to the same file and its path is posted each time.
                        if (attachmentEntity.originalName == bodyPart.fileName &&attachmentEntity.size == bodyPart.size.toLong()) {
                            val fileName = attachmentEntity.fileName
                            val file = FileUtils.createAttachmentFile(attachmentEntity.mailId, fileName, attachmentEntity.account)
                            file.deleteOnExit()
                            val makeSavePath = file.absolutePath
                            //保存附件到本地文件
                            saveFile(
                                bodyPart.size,
                                pageSizeLiveData,
                                file,
                                bodyPart.inputStream
                            )
                            // Storing the path on the entity and in the database lets a later
                            // openFile post it directly, without downloading again.
                            attachmentEntity.filePath = makeSavePath;
                            accountDao.updateAttachmentFilePath(attachmentEntity.attachmentId, makeSavePath)
                            filePathLiveData.postValue(makeSavePath)

                        }
                    } else if (bodyPart.isMimeType("multipart/*")) {
                        downloadAttachment(bodyPart, attachmentEntity)
                    } else {
                        val contentType = bodyPart.getContentType()
                        contentType.indexOf("application")
                        contentType.indexOf("name")
                    }
                }
            } else if (part.isMimeType("message/rfc822")) {
                downloadAttachment(part.content as Part, attachmentEntity)
            }
        }

    }

    /**
     * An empty array returns at once, before any coroutine is launched.
     */
    fun moveMailFolder(message: Array<out MailEntity>, to: String) {
        if (message.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            if (isImapAccount) {
                val uids = mutableListOf<Long>()
                val mailIds = mutableListOf<Long>()
                message.forEach {
                    uids.add(it.uid)
                    mailIds.add(it.mailId)
                }
                if (message.isNotEmpty()) {
                    //找到目的文件夹的数据类型
                    val index = FolderNames.names.indexOf(to)
                    // Maps the destination to a pending-operation type: the position in
                    // FolderNames.names plus 2, or 0 for a folder not in the list. So names[3],
                    // the folder deleteMail moves to, gives 5. realDeleteMail uses 1.
                    val type = if (index < 0) 0 else index + 2
                    accountDao.updateMailDelayedOperation(mailIds,type)
                }
                // Posted before the server call, so the screen reacts even if the move later
                // fails.
                operationDoneLiveData.postValue(true)
                //调用IMAP移动命令
                val imapRepository = imapRepository
                try {
                    // The source folder is the first mail's folder, so all the mails are treated
                    // as coming from it.
                    val result = imapRepository.moveFolder(message[0].folderName, to, uids)
                    if (result) {
                        // The local rows are removed only after the server reports success.
                        MailDetailFactory.deleteMailByIds(accountDao, mailIds)
                    } else {
                        // On a false result, no ids are posted and the rows stay in the database
                        // with their pending type.
                        UiUtils.showToast(AppState.language.mailMoveFailStr)
                        return@launch
                    }
                } catch (e: Exception) {
                    mailIdsLiveData2.postValue(emptyList())
                    UiUtils.showToast(AppState.language.mailMoveFailStr)
                    return@launch
                }
            } else {
                // A non-IMAP move only changes local data. The folderName of each passed entity is
                // also changed in memory.
                val ids = MutableList<Long>(message.size) { 0 }
                message.forEachIndexed { index, it ->
                    it.folderName = to
                    ids[index] = it.mailId
                }
                // Moving into names[3] clears the favorite flag of those mails.
                val isTrash = to.equals(FolderNames.names[3], ignoreCase = true)
                if (isTrash) {
                    accountDao.updateMailFavoriteWithDefaults(ids, false)
                }
                //先移动本地邮件信息
                accountDao.moveMailsToFolder(to, AccountSession.savedAccount, ids)
                //再移动附件本地文件夹
                accountDao.moveAttachmentsToFolder(to, AccountSession.savedAccount, ids)
                operationDoneLiveData.postValue(true)
            }
            // Reached after a successful IMAP move or any local move; the failure paths have
            // already returned.
            val mailIds = MutableList<Long>(message.size) { 0 }
            message.forEachIndexed { index, it ->
                mailIds[index] = it.mailId
            }
            mailIdsLiveData2.postValue(mailIds)
        }
    }

    /**
     * An empty filePath means the attachment was never downloaded.
     */
    fun openFile(attachmentEntity: AttachmentEntity) {
        if (attachmentEntity.filePath.isNotEmpty()) {
            filePathLiveData.postValue(attachmentEntity.filePath)
        }else{
            // While openFileJob is active, further calls start no second download.
            if (openFileJob?.isActive == true) {
                return
            }
            openFileJob = viewModelScope.launch(Dispatchers.IO) {
                fetchAttachment(attachmentEntity)
            }
        }
    }

    /** The mails of [account] still waiting in FOLDER_SENDING (the sending screen's list). */
    fun load(account: String): LiveData<List<MailDetailInfo>> = liveData(Dispatchers.IO) {
        emit(accountDao.queryMailDetailsInFolder("FOLDER_SENDING", account))
    }

    /** Deletes the local mails [ids] with their attachments and contacts; emits once when done. */
    fun deleteMailByIds(ids: List<Long>): LiveData<Unit> = liveData(Dispatchers.IO) {
        DeleteMailByIdsCoroutine(this@MailViewModel, ids)(this)
    }

    fun deleteMail(message: Array<out MailEntity>) {
        if (message.isEmpty()) {
            return
        }
        val folderName = message[0].folderName
        // Mail already in a deleted or trash folder is removed for good, from its own folder (the
        // detail screen's view model has no current folder); other mail is only moved to
        // FolderNames.names[3].
        if (folderName.contains("删除")||folderName.contains("Deleted")||MailUtils.isTrashFolder(message[0].folderName)) {
            // Only the first mail's folder is checked, and realDeleteMail is given that folder for
            // the whole array.
            realDeleteMail(message,folderName);
        } else {
            val deletedFolderName = FolderNames.names.get(3)
            moveMailFolder(message,deletedFolderName)
        }
    }

    fun setMailRead(read:Boolean,vararg message: MailEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val mailIds = MutableList(message.size) { message[it].mailId }
            // The database is updated first. The in-memory entities and the screen follow, even if
            // the server call below fails.
            val changes = accountDao.updateMailsReadStatus(AccountSession.savedAccount, read, mailIds)
            message.forEach{
                it.isReaded = read
                UiUtils.logDebug("setMailRead update:${changes}")
                // Posts one pair per mail, in array order.
                mailContentLiveData.postValue(Pair(it,read))
            }
            if (isImapAccount) {
                try {
                    // The server folder is the current list's folder at counter, not each mail's
                    // own folderName, and mails are addressed by uid.
                    val folderName = FolderNames.names[counter]
                    val uids = message.map { it.uid }.toLongArray()
                    imapRepository.setMailRead(folderName, uids, read)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    fun realDeleteMail(message: Array<out MailEntity>,folder:String?) {
        if (message.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val ids = MutableList<Long>(message.size) { 0 }
            message.forEachIndexed { index, it ->
                ids[index] = it.mailId
            }
            // Pending type 1 marks the rows as being deleted until they are removed below.
            accountDao.updateMailDelayedOperation(ids, 1)
            operationDoneLiveData.postValue(true)
            //调用imap命令从远程也删除信息
            if (isImapAccount) {
                // A null folder falls back to the current list's folder.
                var p = folder
                if (p==null) {
                    p= FolderNames.names[counter]
                }
                // Mails are addressed on the server by messageNum here, not by uid. If markDeleted
                // throws, the coroutine ends before the local rows are deleted and their ids are
                // posted.
                val uids = message.map { it.messageNum }
                imapAccountHelper.markDeleted(p,uids.toIntArray())
            }
            MailDetailFactory.deleteMailByIds(accountDao, ids)
            mailIdsLiveData2.postValue(ids)
        }
    }



    fun setMailStarred(message: MailEntity, flag: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            message.isFavorite = flag
            // The flag is also written to the passed entity, so screens holding it see the change.
            accountDao.updateMailFavoriteWithDefaults(listOf(message.mailId), flag)
            mailContentLiveData.postValue(Pair(message,flag))
            if (isImapAccount) {
                val folderName = message.folderName
                val uids = intArrayOf(message.messageNum)
                // Uses the mail's own folder and its messageNum, unlike setMailRead, which uses
                // the current folder and uid.
                imapAccountHelper.setFlagged(folderName, uids, flag)
            }
        }
    }


    /**
     * Cancels five of the jobs. openFileJob is not among them, so an attachment download keeps
     * running.
     */
    fun cancelAllJobs(){
        cancelJob(moveJob)
        cancelJob(fetchJob)
        cancelJob(starJob)
        cancelJob(saveJob)
        cancelJob(readJob)
    }

    fun getAttachmentPath(id:Long): LiveData<AttachmentEntity> {
        // Without a dispatcher, this runs on viewModelScope's main dispatcher.
        return liveData {
            val result = accountDao.getAttachmentById(id)
            // If the attachment id is unknown, the LiveData never emits.
            emit(result ?: return@liveData)
        }
    }

    /** Brings every attachment of [data] to a local file (downloaded, or copied from a content uri). */
    fun prepareAttachments(context: Context, data: List<AttachmentEntity>):LiveData<List<AttachmentEntity>> {
        return liveData {
            SaveAsAttachmentCoroutine(data, this@MailViewModel, context)(this)
        }

    }

    // Callers: MailListFragment (list loads, header and sending bar), MailDetailFragment,
    // MainActivity (drafts to save on start).

    /** Loads the folder at [counter]; a load still running is cancelled first. */
    fun getAllMail() {
        cancelJob(fetchJob)
        // Launched without a dispatcher, so getAllMails starts on the main dispatcher.
        fetchJob = viewModelScope.launch { getAllMails(FolderNames.names[counter]) }
    }

    /** Starred mails of the current account. */
    fun getStarMails() {
        cancelJob(fetchJob)
        fetchJob = viewModelScope.launch(Dispatchers.IO) { filterAllStared(true) }
    }

    /** Unread mails of the inbox (the list's read filter). */
    fun getReadFilteredMails() {
        cancelJob(fetchJob)
        fetchJob = viewModelScope.launch(Dispatchers.IO) { ReadFilteredMailsFetcher(this@MailViewModel, false).run(this) }
    }

    /** The next page of the folder at [counter] from the server, posted to [mailDetailsLiveData]. */
    fun fetchMails() {
        cancelJob(fetchJob)
        fetchJob = viewModelScope.launch { MoreMailsFetcher(this@MailViewModel).run(this) }
    }

    /** Whether the current account reads its mail over POP3 (no server folders but the inbox). */
    fun isPop3Account(): Boolean = AccountSession.getCurrentAccount().accountEntity.protocolType == "POP3"

    /** Mails still waiting in the sending folder (state 0 or 2), to be kept as drafts on the server. */
    fun getBackupEmailCount(): LiveData<List<MailDetailInfo>> = liveData(Dispatchers.IO) {
        ToBeSentMailsFetcher(this@MailViewModel).run(this)
    }

    /** Local drafts not yet saved on the server (state 0 or 2). */
    fun getConfig(): LiveData<List<MailDetailInfo>> = liveData(Dispatchers.IO) {
        ToBeSavedDraftsFetcher(this@MailViewModel).run(this)
    }

    /** The mails of the sending folder, as the database changes; the sending bar shows while any is left. */
    val selectState: LiveData<List<MailDetailInfo>> by lazy {
        // The account is read on first access only. A later switch of AccountSession.savedAccount
        // does not change what this observes.
        accountDao.observeSendingMailDetails(AccountSession.savedAccount)
    }

    /** Reads the current account again (its unread count with it); emits whether it was found. */
    fun fetchAccountView(): LiveData<Boolean> = liveData(Dispatchers.IO) {
        val view = accountDao.getAccountViewByAccount(AccountSession.getCurrentAccount().accountEntity.account)
        // If the account is no longer found, the shared session keeps its old account.
        if (view != null) AccountSession.currentAccount = view
        emit(view != null)
    }

    /** Posts the mail [mailId] to [mailDetailLiveData]. */
    fun fetchMailById(mailId: Long) {
        cancelJob(fetchJob)
        fetchJob = viewModelScope.launch(Dispatchers.IO) { MailDetailByIdFetcher(this@MailViewModel, mailId).run() }
    }

    /** Marks the current account's welcome mail read. */
    fun readWelcomeMail() {
        // Not stored in a job, so cancelAllJobs does not stop it.
        viewModelScope.launch(Dispatchers.IO) { WelcomeMailReadMarker(this@MailViewModel).run() }
    }

    /** Copies [input] to [output]; emits whether the copy finished. */
    fun copyFileTo(input: java.io.InputStream, output: java.io.OutputStream): LiveData<Boolean> = liveData {
        copyFile(input, output)
    }

    // Caller: models/avatar/ClickHandler (the folder menu's "clear deleted").
    /** Deletes every mail of the deleted folder for good, on the server too. */
    fun launchDeleteMail() {
        // Not stored in a job, so it runs to the end even after cancelAllJobs.
        viewModelScope.launch(Dispatchers.IO) { RealDeleteDeleteCoroutine(this@MailViewModel)() }
    }
}
