/*
 * Permission callback for the pre-Android-Q save path: AttachmentSaveLauncher hands it to
 * PermissionRequester after asking for WRITE_EXTERNAL_STORAGE. On grant it copies the attachment's
 * local file into Download/GameMail on external storage through MailViewModel.copyFileTo and
 * toasts the outcome. On denial it shows the storage-permission toast.
 */
package com.game.mail.models.attachment.preview

import android.os.Environment
import app.mail.core.AppState
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.UiUtils
import permission.PermissionCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Both fields are untyped and cast in onResult: it needs an AttachmentEntity and an
 * AttachmentPreviewActivity. Any other pairing throws ClassCastException.
 */
class AttachmentSaveHandler(val attachment: Any, val activity: Any) :
    PermissionCallback {
    override fun onResult(permissionList: ArrayList<String>, result: Boolean) {
        // Both casts run before result is checked, so a wrong pairing throws even when permission
        // was denied.
        val it = attachment as AttachmentEntity
        val activity1 = activity as AttachmentPreviewActivity
        if (result) {
            val baseDir = File(
                Environment.getExternalStorageDirectory().absolutePath +
                        File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator +
                        "GameMail"
            )
            val destinationFile = File(baseDir, it.fileName)
            // Rejects names that resolve outside the folder. For example, a fileName of "../x.txt"
            // canonicalizes to Download/x.txt and fails with a toast.
            if (!isInsideDirectory(baseDir, destinationFile)) {
                UiUtils.showToast(activity1.viewModel.language.value?.saveFailTipStr)
                return
            }

            val parentDir = destinationFile.parentFile
            // Creates GameMail and any subfolder named in fileName, such as "a" in "a/b.txt",
            // before the output stream is opened.
            if (parentDir == null || !parentDir.exists()) {
                destinationFile.parentFile?.mkdirs()
            }
            activity1.mailViewModel.copyFileTo(
                FileInputStream(it.filePath),
                FileOutputStream(destinationFile)
            ).observe(
                activity1
            ) { saveState ->
                UiUtils.showToast(
                    if (saveState) {
                        activity1.viewModel.language.value?.saveSuccessTipStr
                    } else {
                        activity1.viewModel.language.value?.saveFailTipStr
                    }
                )
            }
        } else {
            UiUtils.showToast(AppState.language.readExternalStorageStr)
        }
    }

    override fun onCancel() {
    }

    private fun isInsideDirectory(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        // The trailing separator keeps a sibling folder such as GameMail2 from matching, and the
        // base folder itself does not count as inside.
        return filePath.startsWith(basePath + File.separator)
    }
}
