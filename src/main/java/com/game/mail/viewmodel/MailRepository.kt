/*
 * Builds, sends and flags mail through javax.mail, using MailSessionManager for folders and
 * sessions and AccountSession for the current account. Creating an instance registers the five
 * keyword matcher providers. sendMail chooses a plain text or multipart builder based on
 * attachments and inline images, then sends through a transport made for the current account.
 * buildMimeMessage either replies to a stored server message or starts a new one. The flag helpers
 * open the named folder read-write, set a flag on the given message numbers, then close the
 * folder.
 */
package com.game.mail.viewmodel

import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.room.entity.MailEntity
import com.game.mail.utils.MailUtils
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import registry.register
import javax.mail.Flags
import javax.mail.Folder
import javax.mail.Message
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import kotlinx.coroutines.withContext

class MailRepository {

    /**
     * Every new instance calls register once for each provider object.
     */
    init {
        register(SubjectKeywordMatcherProvider)
        register(SenderKeywordFilterProvider)
        register(RecipientKeywordMatcherProvider)
        register(CcKeywordMatcherProvider)
        register(MessageKeywordMatcherProvider)
    }

    /**
     * A signature is added only when the account has signing turned on and the mail is not a
     * quote.
     */
    fun getContentWithSignature(info: MailDetailInfo, quote: Boolean): String {
        val mailEntity = info.mailEntity
        return if (AccountSession.getCurrentAccount().accountEntity.signOpen && !quote) {
            val signature = AccountSession.getCurrentAccount().accountEntity.sign
            // Carriage returns, newlines and br tags are removed before the check, so content
            // "Hi<br/>Sig<br/>" with signature "Sig" becomes "HiSig" and is not signed a second
            // time.
            val cleanedContent = mailEntity.content
                .replace("\r", "")
                .replace("<br/>", "")
                .replace("<br>", "")
                .replace("\n", "")
                .trim()

            if (!cleanedContent.endsWith(signature)) {
                StringBuffer(mailEntity.content)
                    .append("<br/><br/><br/>")
                    .append(signature)
                    .append("<br/><br/>")
                    .toString()
            } else {
                mailEntity.content
            }
        } else {
            mailEntity.content
        }
    }

    fun buildMimeMessage(
        entity: MailEntity?,
        replyAll: Boolean,
        from: String,
        to: List<String>,
        cc: List<String>,
        bcc: List<String>,
        subject: String
    ): MimeMessage {
        // A reply comes from the stored message number in the entity's folder. If there is no
        // folder, or the reply is not a MimeMessage, a new message on the session is used.
        val message = if (entity != null) {
            val folder = MailSessionManager.getFolder(1, entity.folderName)
            folder?.let {
                MailUtils.openFolderSafely(it, Folder.READ_WRITE)
            }
            folder?.getMessage(entity.messageNum)?.reply(replyAll) as? MimeMessage
        } else {
            null
        } ?: MimeMessage(MailSessionManager.getOrCreateSession())

        message.setFrom(InternetAddress(from))

        // For replies, To stays as reply() set it, and the to argument is used only when entity is
        // null.
        if (entity == null) {
            val toArray = to.map { InternetAddress(it) }.toTypedArray()
            message.addRecipients(Message.RecipientType.TO, toArray)
        }

        // CC and BCC are always added, on top of any recipients a reply already carries; a
        // malformed address makes InternetAddress throw.
        val ccArray = cc.map { InternetAddress(it) }.toTypedArray()
        message.addRecipients(Message.RecipientType.CC, ccArray)

        val bccArray = bcc.map { InternetAddress(it) }.toTypedArray()
        message.addRecipients(Message.RecipientType.BCC, bccArray)

        message.setSubject(subject, "UTF-8")

        return message
    }

    fun markDeleted(folderName: String, messageNums: IntArray) {
        val folder = MailSessionManager.getFolder(1, folderName)
        folder?.let {
            MailUtils.openFolderSafely(it, Folder.READ_WRITE)
        }
        folder?.setFlags(messageNums, Flags(Flags.Flag.DELETED), true)
        // Closing with true expunges the messages just marked deleted.
        folder?.close(true)
    }

    fun setFlagged(folderName: String, messageNums: IntArray, flagged: Boolean) {
        val folder = MailSessionManager.getFolder(1, folderName)
        folder?.let {
            MailUtils.openFolderSafely(it, Folder.READ_WRITE)
        }
        folder?.setFlags(messageNums, Flags(Flags.Flag.FLAGGED), flagged)
        // A plain close keeps every message, because only the flag changes.
        folder?.close()
    }

    suspend fun sendMail(info: MailDetailInfo): Boolean {
        val mailEntity = info.mailEntity

        // Inline images count only when the JSON has a non-empty "inline" object; JSON that fails
        // to parse counts as none.
        val hasInlineImages = if (mailEntity.json.isNotEmpty()) {
            try {
                val jsonObj = JSONObject(mailEntity.json)
                jsonObj.has("inline") && jsonObj.getJSONObject("inline").length() > 0
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }

        // Both builders run on the IO dispatcher, and the multipart path is taken if there is an
        // attachment or an inline image.
        val mimeMessage: MimeMessage = if (info.attachments.isEmpty() && !hasInlineImages) {
            withContext(Dispatchers.IO) { generateTextMail(info, false) }
        } else {
            withContext(Dispatchers.IO) { GenerateMultipartMailContinuation(info, this@MailRepository, false).invoke() }
        }

        mimeMessage.setFlag(Flags.Flag.RECENT, true)

        var success = false
        try {
            // If transport creation fails, the result is null, so success stays false and nothing
            // is sent.
            val transport = try {
                MailSessionManager.createTransport(AccountSession.getCurrentAccount().accountEntity)
            } catch (e: Exception) {
                null
            }
            try {
                // success becomes true only after sendMessage returns; the finally block closes
                // the transport even when sending throws, and that exception is printed by the
                // outer catch.
                transport?.sendMessage(mimeMessage, mimeMessage.allRecipients)
                success = transport != null
            } finally {
                transport?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return success
    }
}
