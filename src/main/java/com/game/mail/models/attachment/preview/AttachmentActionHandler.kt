/*
 * Handles a pick from an attachment's action dialog by closing the dialog first, then choosing by
 * index what receives the attachment path looked up by attachmentId through the activity's
 * mailViewModel. Index 0 goes to AttachmentPosterLauncher, 1 to AttachmentSaveLauncher and 2 to
 * AttachmentPathUpdater, while 3 shares the file in place. Any other index only closes the dialog.
 * Every observer is bound to the activity's lifecycle, so no result reaches it after the activity
 * is destroyed.
 */
package com.game.mail.models.attachment.preview

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.mail.core.AppState
import app.ui.model.ColorText
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils
import java.io.File

class AttachmentActionHandler(
    private val activity: AttachmentPreviewActivity,
    private val attachmentEntity: AttachmentEntity,
) : Function3<Int, ColorText, AlertDialog, Unit> {
    override fun invoke(index: Int, item: ColorText, alertDialog: AlertDialog) {
        alertDialog.dismiss()
        when (index) {
            0 -> {
                activity.mailViewModel.getAttachmentPath(attachmentEntity.attachmentId)
                    .observe(activity, Observer(AttachmentPosterLauncher(activity, attachmentEntity)))
            }

            1 -> {
                activity.mailViewModel.getAttachmentPath(attachmentEntity.attachmentId)
                    .observe(activity, Observer(AttachmentSaveLauncher(activity, attachmentEntity)))
            }

            2 -> {
                activity.mailViewModel.getAttachmentPath(attachmentEntity.attachmentId)
                    .observe(activity, Observer(AttachmentPathUpdater(attachmentEntity)))
            }

            3 -> {
                activity.mailViewModel.getAttachmentPath(attachmentEntity.attachmentId)
                    .observe(activity) { attach ->
                        if (attach != null && attach.filePath.isNotEmpty()) {
                            // Stores the found path on the entity this handler holds, so later
                            // reads of attachmentEntity see the downloaded file.
                            attachmentEntity.filePath = attach.filePath
                            // Share the downloaded file through the system chooser
                            val intent = Intent()
                            intent.action = Intent.ACTION_SEND
                            // A null partType falls back to a wildcard type, so the chooser is not
                            // limited to one kind of file.
                            intent.type = attach.partType ?: "*/*"
                            intent.putExtra(
                                Intent.EXTRA_STREAM,
                                MailUtils.getFileUri(activity, File(attach.filePath))
                            )
                            activity.intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            activity.startActivity(Intent.createChooser(intent, null))
                        } else {
                            // This branch runs when the lookup gives null or an empty filePath,
                            // and nothing is shared.
                            UiUtils.showToast(AppState.language.waitFileDownloadOverStr)
                        }
                    }
            }
        }
    }
}
