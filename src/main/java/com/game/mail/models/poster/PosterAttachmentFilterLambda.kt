/*
 * Takes newly picked attachments and stamps each with the saved account. It passes to the poster
 * only those whose file path is not already in the attachment view.
 */
package com.game.mail.models.poster

import app.mail.core.AccountSession
import com.game.mail.room.entity.AttachmentEntity

class PosterAttachmentFilterLambda(
    private val poster: PosterActivity
) : Function1<List<AttachmentEntity>, Unit> {

    override fun invoke(t: List<AttachmentEntity>) {
        val addList = ArrayList<AttachmentEntity>()
        t.forEach {
            it.account = AccountSession.savedAccount
            // Only the view's current data is searched, not addList. Two incoming items with the
            // same path are therefore both kept.
            if (poster.binding.attachmentView.getData().find { attach ->
                    attach.filePath == it.filePath
                } == null) {
                addList.add(it)
            }
        }
        poster.addAttachments(addList)
    }
}
