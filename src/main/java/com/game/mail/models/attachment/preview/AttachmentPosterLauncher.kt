/*
 * Callback that, for an attachment with a non-empty filePath, copies the path onto the held
 * attachment and starts PosterActivity. A null argument or an empty path only shows a waiting
 * toast.
 */
package com.game.mail.models.attachment.preview

import app.mail.core.AppState
import com.game.mail.models.poster.PosterActivity
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.UiUtils

class AttachmentPosterLauncher(
    private val activity: AttachmentPreviewActivity,
    private val attachmentEntity: AttachmentEntity
) : Function1<AttachmentEntity?, Unit> {
    override fun invoke(it: AttachmentEntity?) {
        if (it != null && it.filePath.isNotEmpty()) {
            attachmentEntity.filePath = it.filePath
            activity.startActivity(
                PosterActivity.IntentBuilder.buildIntent(
                    activity,
                    true,
                    false,
                    false,
                    detailInfo = MailDetailInfo().apply {
                        attachments.add(it)
                    }
                ))
        } else {
            UiUtils.showToast(AppState.language.waitFileDownloadOverStr)
        }
    }
}
