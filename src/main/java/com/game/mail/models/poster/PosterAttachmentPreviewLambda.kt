/*
 * Handles the row chosen in the attachment dialog. Index 0 removes the attachment from the view, 1
 * opens it, and any other index does nothing. The dialog is dismissed in every case.
 */
package com.game.mail.models.poster

import android.content.Intent
import android.graphics.BitmapFactory
import androidx.appcompat.app.AlertDialog
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.FileTypeHelper
import app.ui.model.ColorText

class PosterAttachmentPreviewLambda(
    private val poster: PosterActivity,
    private val attachment: AttachmentEntity
) : Function3<Int, ColorText, AlertDialog, Unit> {

    override fun invoke(int: Int, action: ColorText, dialog: AlertDialog) {
        when (int) {
            0 -> poster.binding.attachmentView.removeData(attachment)
            1 -> {
                val filePath = attachment.filePath
                // Only the bounds are decoded to tell whether the file is an image
                val isImage = try {
                    // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight
                    // and loads no pixels. Both stay non-positive when the file cannot be decoded,
                    // so positive sizes mark an image.
                    BitmapFactory.Options()
                        .apply { inJustDecodeBounds = true }
                        .also { opts ->
                            BitmapFactory.decodeFile(filePath, opts)
                        }.let { opts ->
                            opts.outWidth > 0 && opts.outHeight > 0
                        }
                } catch (e: Exception) {
                    // Any exception while probing counts as not an image, so the file goes to
                    // FileTypeHelper instead.
                    false
                }
                if (isImage) {
                    poster.startActivity(Intent(poster,
                        BGAPhotoPreviewActivity::class.java)
                        .apply {
                            // The preview screen receives a one-element list holding this file's
                            // path.
                            putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", arrayListOf(filePath))
                        })
                } else {
                    FileTypeHelper.openFileByPath(filePath)
                }
            }
        }
        dialog.dismiss()
    }
}
