/*
 * Opens the attachment preview over the reply's attachments, starting at the long-pressed position
 * and marked as the sending side.
 */
package com.game.mail.models.im.detail

import com.game.mail.models.attachment.preview.AttachmentPreviewActivity

/**
 * A long press on a picked attachment previews the reply's attachments from that one.
 */
class OnItemLongClickCallback(private val activity: ImDetailActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // ArrayList(...) takes a snapshot of the current attachments for the intent.
        activity.startActivity(
            AttachmentPreviewActivity.IntentBuilder.createIntent(
                activity, ArrayList(activity.attachments), position, isSend = true
            )
        )
    }
}
