/*
 * Removes one picked attachment: first from the activity's list, then from the adapter row, then
 * it refreshes the shown count.
 */
package com.game.mail.models.im.detail

import com.game.mail.room.entity.AttachmentEntity

/**
 * The remove icon of a picked attachment drops it from the reply.
 */
class OnRemoveCallback(private val activity: ImDetailActivity) : (AttachmentEntity, Int) -> Unit {
    override fun invoke(attachment: AttachmentEntity, position: Int) {
        activity.attachments.remove(attachment)
        // The position must be this attachment's adapter row.
        activity.binding.rvSelectAttachment.adapter?.notifyItemRemoved(position)
        activity.updateAttachmentCount()
    }
}
