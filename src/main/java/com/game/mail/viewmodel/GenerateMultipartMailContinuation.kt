/*
 * Builds the MIME message for a composed mail, for sending or for saving as a draft. The
 * repository creates the headers from the reply source, the from address, the recipients and the
 * subject. The body is a multipart: first the HTML text with its signature, then the inline images
 * listed in the mail's JSON, then each attachment. Inline image paths in the HTML are rewritten to
 * cid references that match the Content-IDs of the inline parts.
 */
package com.game.mail.viewmodel

import app.mail.core.AccountSession
import com.game.mail.room.entity.MailDetailInfo
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import org.json.JSONObject

internal class GenerateMultipartMailContinuation(
    private val mailDetailInfo: MailDetailInfo,
    private val mailRepository: MailRepository,
    private val isDrafts: Boolean
) {

    suspend operator fun invoke(): MimeMessage {
        val mailEntity = mailDetailInfo.mailEntity

        val currentAccount = AccountSession.getCurrentAccount()
        val seedAccount = currentAccount.accountEntity
        // The from value is the nickname followed directly by the account in angle brackets, with
        // no space between them.
        val formAccount = "${seedAccount.nickname}<${seedAccount.account}>"

        val replyMessage = mailEntity.replyMessage
        val isReplyAll = mailEntity.isReplyAll
        // A recipient is dropped when it has no contract entity or its contract has no address.
        val toAddress = mailDetailInfo.toAddress.mapNotNull {
            it.contractEntity?.mailAddress
        }
        val copyAddress = mailDetailInfo.copyAddress.mapNotNull {
            it.contractEntity?.mailAddress
        }
        val secretAddress = mailDetailInfo.secretAddress.mapNotNull {
            it.contractEntity?.mailAddress
        }
        val subject = mailEntity.subject

        val message = mailRepository.buildMimeMessage(
            entity = replyMessage,
            replyAll = isReplyAll,
            from = formAccount,
            to = toAddress,
            cc = copyAddress,
            bcc = secretAddress,
            subject = subject
        )

        val multipart = MimeMultipart()
        val multipartTextBody = javax.mail.internet.MimeBodyPart()
        var contentWithSignature =
            mailRepository.getContentWithSignature(mailDetailInfo, isDrafts)
        val inlineBodyList = mutableListOf<MimeBodyPart>()
        // The JSON may hold an "inline" object that maps a content id to a local file path. If the
        // JSON fails to parse, all inline images are skipped without notice; if one key fails,
        // only that image is skipped.
        if (mailEntity.json.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(mailEntity.json)
                if (jsonObject.has("inline")) {
                    val inlineJSONObject = jsonObject.getJSONObject("inline")
                    val keys = inlineJSONObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        try {
                            val filePath = inlineJSONObject.getString(key)

                            val inlineBodyPart =
                                javax.mail.internet.MimeBodyPart().apply {
                                    this.attachFile(filePath)
                                    setContentID("<$key>")
                                    setDisposition("inline")
                                }
                            inlineBodyList.add(inlineBodyPart)
                            try {
                                contentWithSignature = contentWithSignature.replace(
                                    "file://$filePath",
                                    "cid:$key"
                                )
                            } catch (t: Exception) {

                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            } catch (e: Exception) {
            }

        }



        // The text is set after the inline loop so that it carries the rewritten cid references.
        multipartTextBody.setText(contentWithSignature, "utf-8", "html")
        multipart.addBodyPart(multipartTextBody)
        inlineBodyList.forEach { multipart.addBodyPart(it) }
        mailDetailInfo.attachments.forEach {
            val messageBodyPart = javax.mail.internet.MimeBodyPart()
            messageBodyPart.attachFile(it.filePath)
            multipart.addBodyPart(messageBodyPart)
        }
        message.setContent(multipart)
        // saveChanges updates the headers to match the new multipart content before the message is
        // returned.
        message.saveChanges()
        return message
    }
}
