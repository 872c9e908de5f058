package com.game.mail.models.attachment.preview

import app.mail.core.AppState
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.FileTypeHelper
import com.game.mail.utils.UiUtils

// Opens the downloaded file, or asks the user to wait until the download is over.
object OpenAttachmentAction : (AttachmentEntity?) -> Unit {
    override fun invoke(entity: AttachmentEntity?) {
        // An empty filePath is taken to mean the download is not finished yet. The user gets a
        // toast instead of the file.
        if (entity == null || entity.filePath.isEmpty()){
            UiUtils.showToast(AppState.language.waitFileDownloadOverStr)
            return
        }
        val path = entity.filePath
        FileTypeHelper.openFileByPath(path)
    }
}
