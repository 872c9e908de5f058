/*
 * Receives a MailDetailInfo and copies its to, copy and secret addresses, subject, body and
 * attachments into the poster's views. It also stores the info on the poster's intent.
 */
package com.game.mail.models.poster

import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.MailUtils

class PosterDetailLambda(
    private val poster: PosterActivity
) : Function1<MailDetailInfo, Unit> {

    /**
     * Fills the compose screen from a saved mail. updateSendEnabled runs last, after every field is
     * set.
     */
    override fun invoke(detailInfo: MailDetailInfo) {
        poster.intent.putExtra("MailDetailInfo", detailInfo)
        poster.addReceivers(*detailInfo.toAddress.toTypedArray())
        poster.binding.recipientView.apply {
            addCopy(*detailInfo.copyAddress.toTypedArray())
            addSecret(*detailInfo.secretAddress.toTypedArray())
        }
        poster.binding.etSubject.setText(detailInfo.mailEntity.subject)
        // Inline images in the stored content are resolved with the entity's json field before the
        // HTML reaches the editor.
        poster.binding.richEditor.setHtml(MailUtils.replaceInlineImages(
            detailInfo.mailEntity.content,
            detailInfo.mailEntity.json))
        poster.binding.attachmentView.addData(detailInfo.attachments)
        poster.updateSendEnabled()
    }
}
