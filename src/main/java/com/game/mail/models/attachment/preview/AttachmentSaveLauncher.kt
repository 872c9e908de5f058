/*
 * Callback that saves a delivered attachment into the shared Downloads folder under GameMail. With
 * a non-empty filePath it first records that path on the held attachment. On Android Q and later
 * it inserts a MediaStore Downloads row, retrying with numbered names, then streams the file into
 * it through MailViewModel.copyFileTo and toasts success or failure. Older versions ask
 * PermissionRequester for WRITE_EXTERNAL_STORAGE and leave the copy to AttachmentSaveHandler. A
 * null argument or an empty path only shows a waiting toast.
 */
package com.game.mail.models.attachment.preview

import permission.PermissionRequester
import android.Manifest
import android.annotation.TargetApi
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.mail.core.AppState
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.UiUtils
import java.io.FileInputStream

class AttachmentSaveLauncher(
    private val activity: AttachmentPreviewActivity,
    private val attachmentEntity: AttachmentEntity
) : Function1<AttachmentEntity?, Unit> {

    override fun invoke(it: AttachmentEntity?) {
        if (it != null && it.filePath.isNotEmpty()) {
            attachmentEntity.filePath = it.filePath

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // RELATIVE_PATH puts the entry under Download/GameMail. The same ContentValues
                // object is reused on every retry, with only DISPLAY_NAME replaced.
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
                    put(MediaStore.MediaColumns.MIME_TYPE, "file/*")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS + "/GameMail"
                    )
                }

                var index = 0
                var uri: Uri? = null

                // Retry with a numbered display name until the insert succeeds
                while (uri == null) {
                    var filename = it.fileName
                    // Round 0 keeps the original name. Later rounds insert " (n) " before the
                    // first dot, so "report.tar.gz" at index 2 becomes "report (2) .tar.gz" and
                    // "notes" becomes "notes (2) ".
                    if (index != 0) {
                        val y = filename.indexOf(".")
                        if (y != -1) {
                            val before = filename.substring(0, y)
                            val after = filename.substring(y)
                            filename = "$before ($index) $after"
                        } else {
                            filename = "$filename ($index) "
                        }
                    }
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    uri = activity.contentResolver.insert(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                    // The loop ends once insert returns a Uri, or when it fails for a name that is not taken.
                    if (uri == null && !isDisplayNameTaken(filename)) break
                    index++
                }
                UiUtils.logDebug("filename ${contentValues.get(MediaStore.MediaColumns.DISPLAY_NAME)}")

                // uri is still null here when the loop broke out. Both that case and a null stream
                // from openOutputStream end in the failure toast.
                val outputStream = uri?.let { target -> activity.contentResolver.openOutputStream(target) }

                if (outputStream != null) {
                    activity.mailViewModel.copyFileTo(
                        FileInputStream(it.filePath), outputStream
                    ).observe(activity) { saveState ->
                        UiUtils.showToast(
                            if (saveState) {
                                activity.viewModel.language.value?.saveSuccessTipStr
                            } else {
                                activity.viewModel.language.value?.saveFailTipStr
                            }
                        )
                    }
                } else {
                    UiUtils.showToast(
                        activity.viewModel.language.value?.saveFailTipStr
                    )
                }
            } else {
                // Before Q the write goes through the file system and needs the runtime
                // permission. The handler does the copy once the request reports back.
                PermissionRequester(activity).apply {
                    addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }.request(AttachmentSaveHandler(it, activity))
            }
        } else {
            UiUtils.showToast(AppState.language.waitFileDownloadOverStr)
        }
    }

    /**
     * Only called from the Q-and-later branch. It counts Downloads rows whose DISPLAY_NAME equals
     * name. A null cursor counts as not taken, which ends the retry loop, and use closes the
     * cursor.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private fun isDisplayNameTaken(name: String): Boolean =
        activity.contentResolver.query(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.MediaColumns._ID),
            "${MediaStore.MediaColumns.DISPLAY_NAME} = ?",
            arrayOf(name),
            null
        )?.use { cursor -> cursor.count > 0 } ?: false
}
