/*
 * Opens the attachment preview screen for a tapped attachment, passing every attachment of the
 * shown mail.
 */
package com.game.mail.models.mail.detail

import com.game.mail.models.attachment.preview.AttachmentPreviewActivity
import com.game.mail.room.entity.AttachmentEntity

class AttachmentPreviewLauncher(private val fragment: MailDetailFragment) : (Int, AttachmentEntity) -> Unit {
    override fun invoke(position: Int, attachment: AttachmentEntity) {
        val context = fragment.requireContext()
        // The mail's attachments are copied into a fresh ArrayList, and position indexes into that
        // list.
        val items = ArrayList<AttachmentEntity>().apply { addAll(fragment.mailInfo.attachments) }

        val intent = AttachmentPreviewActivity.IntentBuilder.createIntent(context, items, position)
        fragment.startActivity(intent)
    }
}
