/*
 * Callback that, for an attachment with a non-empty filePath, copies that path onto the held
 * attachment and opens the file. A null argument or an empty path only shows a waiting toast.
 */
package com.game.mail.models.attachment.preview

import app.mail.core.AppState
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.FileTypeHelper
import com.game.mail.utils.UiUtils

class AttachmentPathUpdater(private val attachmentEntity: AttachmentEntity) :
    Function1<AttachmentEntity?, Unit> {
    override fun invoke(it: AttachmentEntity?) {
        if (it != null && it.filePath.isNotEmpty()) {
            attachmentEntity.filePath = it.filePath
            FileTypeHelper.openFileByPath(it.filePath)
        } else {
            UiUtils.showToast(AppState.language.waitFileDownloadOverStr)
        }
    }
}
