/*
 * Click callback given to ImDetailAdapter as a plain function of the view, the mail position, the
 * attachment position and the attachments.
 */
package com.game.mail.models.im.detail

import android.view.View
import com.game.mail.models.attachment.preview.AttachmentPreviewActivity
import com.game.mail.room.entity.AttachmentEntity

/**
 * A tap on an attachment of a bubble previews the mail's attachments from that one.
 */
class AttachmentClickHandler(private val activity: ImDetailActivity) :
    (View, Int, Int, List<AttachmentEntity>) -> Unit {
    /**
     * ArrayList copies the attachments for the intent builder, and position is the index the
     * preview starts at.
     */
    override fun invoke(view: View, mailPosition: Int, position: Int, attachments: List<AttachmentEntity>) {
        activity.startActivity(
            AttachmentPreviewActivity.IntentBuilder.createIntent(activity, ArrayList(attachments), position)
        )
    }
}
