/*
 * Builds an HTML MimeMessage on the IO dispatcher from a stored mail's recipients, subject and
 * reply settings, sent from the current account. Header assembly is handed to buildMimeMessage and
 * the body to getContentWithSignature, which gets isDrafts passed on; the HTML body is then set
 * and the headers finalized.
 */
package com.game.mail.viewmodel

import app.mail.core.AccountSession
import com.game.mail.room.entity.MailDetailInfo
import javax.mail.internet.MimeMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MailRepository.generateTextMail(
    mailDetailInfo: MailDetailInfo,
    isDrafts: Boolean
): MimeMessage = withContext(Dispatchers.IO) {
    val mailEntity = mailDetailInfo.mailEntity
    // The sender is written as nickname<account>, with no space before the bracket.
    val fromAddress =
        AccountSession.getCurrentAccount().nickname + "<" + AccountSession.getCurrentAccount().accountEntity.account + ">"

    val replyMessage = mailEntity.replyMessage
    val isSendAll = mailEntity.isReplyAll

    // Recipients whose contractEntity is null are dropped instead of failing the build; the same
    // rule applies to copy and secret lists.
    val toAddress =
        mailDetailInfo.toAddress.mapNotNull { it.contractEntity?.mailAddress }
    val copyAddress =
        mailDetailInfo.copyAddress.mapNotNull { it.contractEntity?.mailAddress }
    val secretAddress =
        mailDetailInfo.secretAddress.mapNotNull { it.contractEntity?.mailAddress }

    val message = this@generateTextMail.buildMimeMessage(
        replyMessage, isSendAll, fromAddress, toAddress,
        copyAddress, secretAddress, mailEntity.subject
    )

    val contentHtml = this@generateTextMail.getContentWithSignature(mailDetailInfo, isDrafts)

    message.setContent(
        contentHtml,
        "text/html;charset=utf-8"
    )
    // saveChanges runs after setContent so the headers match the HTML body before the message is
    // returned.
    message.saveChanges()
    message
}
