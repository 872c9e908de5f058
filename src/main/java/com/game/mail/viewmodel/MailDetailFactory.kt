/*
 * Turns a fetched javax.mail Message into stored rows and removes them again. dealNewMessage
 * builds contact views with buildContracts and inserts the mail. For accounts whose protocol is
 * not "IMAP" it also walks the MIME tree through processInlineImages and buildAttachment. It then
 * links the contacts through saveContracts. Two object-wide mutexes serialize the mail
 * check-and-store and the contact lookup-and-insert across concurrent callers. deleteMailByIds
 * undoes a store and posts a "del" event, while getReceivedDate, saveFile and extractText are
 * standalone helpers for dates, streaming to disk and body text.
 */
package com.game.mail.viewmodel

import bus.EventBus
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.room.entity.ContractEntity
import com.game.mail.room.entity.ContractView
import com.game.mail.room.entity.MailContractCrossEntity
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.room.entity.MailEntity
import com.game.mail.utils.FileUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import app.mail.core.AccountSession
import app.mail.core.FolderNames
import app.mail.dao.MailDao
import event.MailUpdateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import text.StringUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import javax.mail.Address
import javax.mail.Flags
import javax.mail.Message
import javax.mail.MessagingException
import javax.mail.Multipart
import javax.mail.Part
import javax.mail.internet.ContentType
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimePart
import javax.mail.internet.ParseException
import app.mail.dao.queryMailsInFolderWithDefaults
import app.mail.dao.updateMailStatusWithDefaults

object MailDetailFactory {
    /**
     * storeLock guards dealNewMessage's existing-mail check and insert, and contactLock guards
     * saveContracts' lookup and insert. Because this is an object, both are shared by every caller
     * in the process.
     */
    private val storeLock = Mutex()
    private val contactLock = Mutex()

    /**
     * Removes the cache folder named by the id under the saved account's directory; callers pass
     * mail ids. Errors are printed and swallowed, so a failing delete does not stop
     * deleteMailByIds.
     */
    private fun deleteMailCacheDir(uid: Long) {
        try {
            val currentAccount = AccountSession.savedAccount
            // The path is the account directory plus the id as text, so id 42 gives a child folder
            // named "42".
            val file = File(FileUtils.getAccountDir(currentAccount), uid.toString())
            if (!file.exists()) {
                file.mkdirs()
            }
            if (file.exists() && file.isDirectory()) {
                // The result of deleteDir is only logged, never returned or acted on.
                val deleteDir = FileUtils.deleteDir(file)
                UiUtils.logDebug("删除文件夹path = " + file.absolutePath + " :" + deleteDir)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Appends one AttachmentEntity describing part to list, copying mail metadata from entity;
     * nothing is written to the database here. A Content-Type that cannot be parsed throws
     * ParseException, which reaches dealNewMessage through processInlineImages. The mailId copied
     * here is overwritten by dealNewMessage with the inserted id.
     */
    @Throws(ParseException::class)
    fun buildAttachment(
        account: String,
        entity: MailEntity,
        part: Part,
        list: MutableList<AttachmentEntity>
    ) {
        val newAttachment = AttachmentEntity()
        newAttachment.mailId = entity.mailId
        // fileName keeps the decoded display name, while originalName keeps the raw header value,
        // which may still be MIME-encoded.
        val decodedFileName = MailUtils.decodeMimeText(part.fileName)
        newAttachment.fileName = decodedFileName
        newAttachment.originalName = part.fileName
        newAttachment.folderName = entity.folderName
        newAttachment.mailSubject = entity.subject
        newAttachment.sentDate = entity.sentDate
        newAttachment.receivedDate = entity.receivedDate
        newAttachment.account = account
        newAttachment.messageID = entity.messageID
        // baseType drops the parameters, so "image/png; name=a.png" is stored as "image/png".
        newAttachment.partType = ContentType(part.contentType).baseType
        // The extension comes from the decoded name and is lowercased with Locale.ROOT, so the
        // device locale cannot change the result.
        newAttachment.extensionName = FileUtils.getFileExtension(decodedFileName).lowercase(Locale.ROOT)
        // Part.getSize reports -1 when the size cannot be determined, and that value is stored as
        // is.
        newAttachment.size = part.size.toLong()
        list.add(newAttachment)
    }

    /**
     * This method is recursive and switches to Dispatchers.IO on each call. It fills attachments
     * and inlineMap in place, and both belong to the caller. Leaf parts without a file name, such
     * as plain body text, add nothing.
     */
    suspend fun processInlineImages(
        entity: MailEntity,
        account: String,
        attachments: MutableList<AttachmentEntity>,
        inlineMap: MutableMap<String?, Any?>,
        part: Part
    ): Unit = withContext(Dispatchers.IO) {
        // Walks the MIME tree: inline parts are keyed by their Content-ID, other named parts become attachments
        if (part.isMimeType("multipart/*")) {
            // Reading the content of a multipart may fetch it from the server, which is one reason
            // this runs on IO.
            val multipart = part.content as Multipart
            for (i in 0..<multipart.count) {
                processInlineImages(entity, account, attachments, inlineMap, multipart.getBodyPart(i))
            }
        } else if (!part.fileName.isNullOrEmpty()) {
            val contentId = (part as? MimePart)?.contentID
            // A part counts as inline only with both an INLINE disposition and a Content-ID; an
            // inline part lacking a Content-ID becomes an attachment. When two parts share a
            // Content-ID, the later one replaces the earlier in the map.
            if (Part.INLINE.equals(part.disposition, ignoreCase = true) && contentId != null) {
                inlineMap[contentId] = part.fileName
            } else {
                buildAttachment(account, entity, part, attachments)
            }
        }
    }

    /**
     * Tries three sources in order: the message's own received date, then the first parsable date
     * in any Received header, then the current time. It therefore never returns null.
     */
    @Throws(MessagingException::class)
    fun getReceivedDate(message: Message): Date {
        if (message.receivedDate != null) {
            return message.receivedDate
        }

        // 从 Received 头中提取日期
        val receivedHeaders = message.getHeader("Received")
        if (receivedHeaders != null) {
            DateFormat.getDateTimeInstance()
            val parserFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US) // 常用 Received 头时间格式
            for (header in receivedHeaders) {
                // Each piece split on ';' is tried in turn. The routing text before a semicolon
                // fails to parse and is skipped, so the date after the semicolon is normally the
                // one returned.
                val parts = header.split(";")
                if (parts.isNotEmpty()) {
                    for (part in parts) {
                        try {
                            val tp = part.trim()
                            // Only the literal "+0800" offset is rewritten; every other offset is
                            // left for the Z pattern to read.
                            val replace = tp.replace("+0800", "GMT+08:00")
                            val receivedDate = parserFormat.parse(replace)
                            if (receivedDate != null) {
                                return receivedDate
                            }
                        } catch (e: Exception) {
                            // ignore parse errors
                        }
                    }
                }
            }
        }

        return Date() // 默认返回当前时间
    }

    /**
     * Resolves each contact against the stored contacts of account, inserts the new ones, then
     * writes one cross row per view linking mailId, contact id and view type. time raises
     * lastMailDate only when newer: a stored 1000 with time 1500 becomes 1500, while a stored 2000
     * stays 2000. Exceptions are printed and swallowed, so a failure here does not trigger
     * dealNewMessage's rollback.
     */
    suspend fun saveContracts(
        mailId: Long,
        time: Long,
        contractDAO: MailDao,
        account: String,
        list: List<ContractView>
    ) = withContext(Dispatchers.IO) {
        try {
            val contractCrossList = ArrayList<MailContractCrossEntity>()
            if (list.isEmpty()) {
                return@withContext
            }
            // one lookup-and-insert of the contacts at a time: two refreshes would both insert one, and a mail lose its link
            contactLock.withLock {
            for (i in list.indices) {
                val contactView = list[i]
                val contact = contactView.contractEntity!!
                val latestContract = contractDAO.getContractByAddress(contact.mailAddress, account)
                // For a known contact the stored id and date are copied, so the later insert keeps
                // this id.
                if (latestContract != null) {
                    contact.contractId = latestContract.contractId
                    contact.lastMailDate = latestContract.lastMailDate
                } else {
                    // An id of 0 marks the contact as new, so the insert below assigns one.
                    contact.contractId = 0L
                    contact.lastMailDate = 0L
                }
                if (time > contact.lastMailDate) {
                    contact.lastMailDate = time
                }
                // An empty nickname falls back to the one already stored for that address, if any.
                if (contact.nickName.isEmpty()) {
                    val contractEntity = contractDAO.getContractByAddress(contact.mailAddress, account)
                    if (contractEntity != null) {
                        contact.nickName = contractEntity.nickName
                    }
                }
            }
            // Ids come back in the same order as the entities passed in. Element i is matched to
            // list[i], so every view must carry an entity, as the !! above already requires.
            // insertContract answers -1 for a contact already stored, whose id the lookup above set.
            val insertContractIds = list.mapNotNull { it.contractEntity }.map { contractDAO.insertContract(it) }

            for (i in insertContractIds.indices) {
                val contactView2 = list[i]
                if (insertContractIds[i] > 0) contactView2.contractEntity!!.contractId = insertContractIds[i]
            }
            }
            // Cross rows are written after contactLock is released. Each view gives its own row,
            // so an address in both To and Cc is linked twice with different types.
            for (contactView3 in list) {
                val mailContractCrossEntity = MailContractCrossEntity()
                mailContractCrossEntity.mailId = mailId
                mailContractCrossEntity.contractId = contactView3.contractEntity!!.contractId
                mailContractCrossEntity.type = contactView3.type
                contractCrossList.add(mailContractCrossEntity)
            }
            if (contractCrossList.size > 0) {
                contractDAO.insertMailContractCrosses(*contractCrossList.toTypedArray())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes in a fixed order: cross rows, attachment rows, per-mail cache folders, then mail
     * rows. Each step sits in its own try, so one failure does not skip the rest. The "del" event
     * is posted even when steps failed, but nothing happens for an empty list.
     */
    suspend fun deleteMailByIds(mailDao: MailDao, ids: List<Long>) = withContext(Dispatchers.IO) {
        if (ids.isEmpty()) {
            return@withContext
        }
        try {
            mailDao.deleteMailContractCrossesByMailIds(ids)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mailDao.deleteAttachmentsByMailIds(ids)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            for (id in ids) {
                deleteMailCacheDir(id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mailDao.deleteMailsByIds(ids)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Listeners on the "UpdateFromPoster" bus receive the same ids that were passed in.
        EventBus.get("UpdateFromPoster").post(MailUpdateEvent("del", ids))
    }

    /**
     * Returns null when buildContracts rejects the message, when the mail already exists and only
     * its flags were updated, or when storing failed; otherwise it returns the filled
     * MailDetailInfo. A uid of -1 is checked by message id, a positive uid by uid and folder, and
     * a uid of 0 skips both checks and always inserts.
     */
    suspend fun dealNewMessage(
        mailDao: MailDao,
        randomAddress: String,
        account: String,
        message: Message,
        blackList: List<String>,
        uid: Long,
        folderName: String
    ): MailDetailInfo? {
        val mailDetailInfo = MailDetailInfo()
        mailDetailInfo.mailEntity.uid = uid
        mailDetailInfo.mailEntity.folderName = folderName
        mailDetailInfo.mailEntity.account = account
        try {
            // Any exception from buildContracts, including its throw for a blocked address,
            // returns null before anything is stored.
            mailDetailInfo.contracts.addAll(buildContracts(randomAddress, message, mailDetailInfo.mailEntity.account, blackList))
        } catch (e: Exception) {
            return null
        }
        val attachments = ArrayList<AttachmentEntity>()
        val inlineMap = LinkedHashMap<String?, Any?>()
        var mailId = 0L
        var receivedDate = 0L
        var failed = false
        try {
            // The mail counts as read when the folder name ends with FolderNames.folders[2] or the
            // server marks it SEEN.
            val isRead = folderName.endsWith(FolderNames.folders[2]) || message.flags.contains(Flags.Flag.SEEN)
            val isFavorite = message.flags.contains(Flags.Flag.FLAGGED)
            val messageNumber = message.messageNumber
            var messageID = ""
            if (message is MimeMessage) {
                messageID = message.messageID ?: ""
            }
            mailDetailInfo.mailEntity.messageID = messageID
            mailDetailInfo.mailEntity.messageNum = message.messageNumber
            // one refresh at a time checks and stores a mail, to its end even when the refresh is cancelled: two of one
            // folder would both store it, or one list it while the other still fills it in
            storeLock.withLock {
            // An update count above zero means the row already exists. Returning from inside the
            // inline withLock still releases the lock, but it also skips the local-sent cleanup
            // below.
            if (uid == -1L && !messageID.isEmpty() && mailDao.updateMailFlags(
                    messageNumber,
                    messageID, AccountSession.savedAccount, isRead, isFavorite
                ) > 0) {
                return null
            }
            if (uid > 0 && mailDao.updateMailStatusWithDefaults(isRead, isFavorite, messageNumber, uid, folderName) > 0) {
                return null
            }
            withContext(NonCancellable) {
            try {
            // The row is inserted first to obtain the mailId that attachments and contact links
            // need. The fields set afterwards reach the database only through updateMail at the
            // end.
            mailId = mailDao.insertMails(mailDetailInfo.mailEntity).first()
            mailDetailInfo.mailEntity.sentDate = message.sentDate?.time ?: 0L
            // The same receivedDate is passed to saveContracts as the time that may raise each
            // contact's lastMailDate.
            receivedDate = message.receivedDate?.time ?: getReceivedDate(message).time
            mailDetailInfo.mailEntity.receivedDate = receivedDate
            val decodedSubject = MailUtils.getDecodedSubject(message)
            mailDetailInfo.mailEntity.subject = decodedSubject
            mailDetailInfo.mailEntity.isReaded = isRead
            mailDetailInfo.mailEntity.isFavorite = isFavorite
            val protocolType = AccountSession.getCurrentAccount().accountEntity.protocolType

            // For IMAP accounts no parts are walked here, so json, containsAttachments and
            // attachment rows are left as the entity's defaults.
            if (protocolType != "IMAP") {
                processInlineImages(
                    mailDetailInfo.mailEntity,
                    account,
                    attachments,
                    inlineMap,
                    message
                )
                // The inline map is stored under the key "inline", mapping each Content-ID to its
                // file name.
                mailDetailInfo.mailEntity.json = MailUtils.toJson2(mapOf("inline" to inlineMap))
                mailDetailInfo.mailEntity.containsAttachments = attachments.size > 0
                // The sender name comes from the first From contact and is empty when there is
                // none.
                val fromNickName = mailDetailInfo.fromAddress.getOrNull(0)?.contractEntity?.nickName ?: ""
                val iterator: Iterator<AttachmentEntity> = attachments.iterator()
                while (iterator.hasNext()) {
                    val attachmentEntity = iterator.next()
                    attachmentEntity.fromAddress = fromNickName
                    // This replaces the id that buildAttachment copied from the entity before the
                    // insert had assigned one.
                    attachmentEntity.mailId = mailId
                }
                mailDao.insertAttachments(attachments)
            }
            mailDetailInfo.mailEntity.mailId = mailId
            saveContracts(
                mailDetailInfo.mailEntity.mailId,
                receivedDate,
                mailDao,
                account,
                mailDetailInfo.contracts
            )
            mailDao.updateMail(mailDetailInfo.mailEntity)
            } catch (e: Exception) {
                failed = true
                if (mailId > 0) deleteMailByIds(mailDao, listOf(mailId))
                throw e
            }
            }
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        // After a store attempt into FolderNames.folders[1], every mail in "FOLDER_LOCAL_SENT" is
        // deleted, even when that attempt failed.
        if (folderName == FolderNames.folders[1]) {
            val localSentMails = mailDao.queryMailsInFolderWithDefaults("FOLDER_LOCAL_SENT")
            val localSentIds = localSentMails.map { it.mailEntity.mailId }
            deleteMailByIds(mailDao, localSentIds)
        }
        return if (failed) null else mailDetailInfo
    }

    /**
     * Builds one ContractView per From, To and Cc address, with type 1, 2 and 3 respectively, in
     * that order. A plain Exception rejects the whole message when a From address ends with any
     * blackList entry, or a To or Cc address ends with randomAddress; both matches ignore case.
     * The nickname is the display name, or the formatted address when the display name is empty.
     */
    fun buildContracts(
        randomAddress: String,
        message: Message,
        account: String,
        blackList: List<String>
    ): ArrayList<ContractView> {
        val arrayList = ArrayList<ContractView>()
        val from = message.from
        if (from != null) {
            for (address: Address in from) {
                val contractView = ContractView()
                val contractEntity = ContractEntity()
                val addressText = address.toString()
                val decodedAddress = MailUtils.decodeMimeText(addressText)
                val mailAddress = StringUtils.extractAddress(decodedAddress)

                for (blocked in blackList) {
                    if (mailAddress.endsWith(blocked, ignoreCase = true)) {
                        throw Exception()
                    }
                }

                contractEntity.account = account
                contractEntity.nickName =
                    MailUtils.firstNonEmpty(
                        StringUtils.extractNickName(decodedAddress),
                        StringUtils.formatAccount(mailAddress)
                    )
                contractEntity.mailAddress = mailAddress
                contractView.contractEntity = contractEntity
                contractView.type = 1
                arrayList.add(contractView)
            }
        }
        val to = message.getRecipients(Message.RecipientType.TO)
        if (to != null) {
            for (address: Address in to) {
                val contractView2 = ContractView()
                val contractEntity2 = ContractEntity()
                val addressText = address.toString()
                val decodedAddress = MailUtils.decodeMimeText(addressText)
                // For To and Cc, the match is against the extracted address, without any display
                // name. An empty randomAddress turns the check off.
                if (randomAddress.isNotEmpty() && StringUtils.extractAddress(decodedAddress).endsWith(
                        randomAddress,
                        ignoreCase = true
                    )
                ) {
                    throw Exception()
                }
                val mailAddress = StringUtils.extractAddress(decodedAddress)
                contractEntity2.account = account
                contractEntity2.nickName =
                    MailUtils.firstNonEmpty(
                        StringUtils.extractNickName(decodedAddress),
                        StringUtils.formatAccount(mailAddress)
                    )
                contractEntity2.mailAddress = mailAddress
                contractView2.contractEntity = contractEntity2
                contractView2.type = 2
                arrayList.add(contractView2)
            }
        }
        val cc = message.getRecipients(Message.RecipientType.CC)
        if (cc != null) {
            for (address: Address in cc) {
                val contractView3 = ContractView()
                val contractEntity3 = ContractEntity()
                val addressText = address.toString()
                val decodedAddress = MailUtils.decodeMimeText(addressText)
                if (randomAddress.isNotEmpty() && StringUtils.extractAddress(decodedAddress).endsWith(
                        randomAddress,
                        ignoreCase = true
                    )
                ) {
                    throw Exception()
                }
                val mailAddress = StringUtils.extractAddress(decodedAddress)
                contractEntity3.account = account
                contractEntity3.nickName =
                    MailUtils.firstNonEmpty(
                        StringUtils.extractNickName(decodedAddress),
                        StringUtils.formatAccount(mailAddress)
                    )
                contractEntity3.mailAddress = mailAddress
                contractView3.contractEntity = contractEntity3
                contractView3.type = 3
                arrayList.add(contractView3)
            }
        }
        return arrayList
    }


    /**
     * Creates any missing parent folders, overwrites file and copies in 8192-byte chunks until
     * read returns -1. The output stream is closed by use, but inputStream is left open for the
     * caller.
     */
    suspend fun saveFile(file: File, inputStream: InputStream) = withContext(Dispatchers.IO) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { fileOutputStream ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                fileOutputStream.write(buffer, 0, read)
            }
        }
    }


    /**
     * Returns the first non-empty text/plain or text/html body found depth-first, so in an
     * alternative whose plain part comes first, the plain text wins. Any exception yields an empty
     * string.
     */
    fun extractText(part: Part): String {
        try {
            if (part.isMimeType("text/plain") || part.isMimeType("text/html")) {
                val text = part.content.toString()
                // Removes anchor elements whose href, over http or https, matches the fixed
                // help-page pattern; the rest of the text is returned unchanged.
                val rawPattern = java.util.regex.Pattern.compile(
                    "<a([^\\>]*?)href=\"(https|http):\\/\\/service\\.exmail\\.qq\\.com\\/cgi-bin\\/help([^\\\"]*?)\"(.[^>]*)?>.+</a>"
                )
                val matcher = rawPattern.matcher(text)
                val finalStr = matcher.replaceAll("")
                return finalStr
            } else if (part.isMimeType("multipart/*")) {
                val multipart = part.content as Multipart
                val count = multipart.count
                for (i in 0..<count) {
                    val bodyPart = multipart.getBodyPart(i)
                    val text = extractText(bodyPart)
                    if (text.isNotEmpty()) {
                        return text
                    }
                }
            } else if (part.isMimeType("message/rfc822")) {
                // An attached message's content is treated as a Part and searched the same way.
                return extractText(part.getContent() as Part)
            }
        } catch (ignored: Exception) {
        }


        // This is reached when no part gave text or an exception was caught.
        return ""
    }

}
