/*
 * Turns a successful TakePicture result into an AttachmentEntity. It queries the content resolver
 * for the photo's name, modified date, size and MIME type, then builds the entity from the first
 * row. The entity is added through activity.addAttachments unless an attachment with the same URI
 * is already listed. The result itself carries only success, so the callback depends on
 * activity.imageUri being set before the camera is launched.
 */
package com.game.mail.models.im.detail

import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultCallback
import app.mail.core.AccountSession
import com.game.mail.room.entity.AttachmentEntity

/**
 * 拍照结果回调：照片存到 activity.imageUri 后，把它作为附件加入 IM 详情页的附件列表
 * (ImDetailActivity registers it for ActivityResultContracts.TakePicture).
 */
class ImCameraResultCallback(private val activity: ImDetailActivity) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        // false means no photo was saved, and nothing is added.
        if (!result) return
        // A true result with no stored imageUri ends the callback without adding anything.
        val uri = activity.imageUri ?: return

        //查询附件文件的元数据
        //Query the file's metadata
        val proj = arrayOf(
            OpenableColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED,
            OpenableColumns.SIZE,
            DocumentsContract.Document.COLUMN_MIME_TYPE
        )
        // A null cursor adds nothing. use closes the cursor after the block, even when an
        // exception is thrown.
        activity.contentResolver.query(uri, proj, null, null, null)?.use { cursor ->
            val nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val dateIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
            val sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE)
            val mimeIdx = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE)
            // Only the first row is read. An empty cursor adds nothing.
            if (cursor.moveToFirst()) {
                //填充附件实体（本地URI路径+文件名+修改时间+大小+MIME类型）
                //Fill attachment entity (local URI path + filename + modified time + size + MIME type)
                val fileName = cursor.getString(nameIdx)
                // getColumnIndex returns -1 when the provider lacks a column. A missing modified
                // date then falls back to the current time, and a missing MIME type to an empty
                // string.
                val modifiedDate = if (dateIdx < 0) System.currentTimeMillis() else cursor.getLong(dateIdx) * 1000L
                val fileSize = cursor.getLong(sizeIdx)
                val contentType = if (mimeIdx < 0) "" else cursor.getString(mimeIdx)
                // receivedDate is in milliseconds. A DATE_MODIFIED of 1,700,000,000 seconds is
                // stored as 1,700,000,000,000, while the currentTimeMillis fallback is already in
                // milliseconds. filePath holds the content URI string, not a file system path.
                val entity = AttachmentEntity().apply {
                    this.fileName = fileName
                    this.filePath = uri.toString()
                    this.receivedDate = modifiedDate
                    this.size = fileSize
                    this.partType = contentType
                }

                //判断附件是否存在（避免重复添加同一文件）
                //Check if attachment already exists (avoid duplicate additions)
                val exists = activity.attachments.any { att -> att.filePath == entity.filePath }
                // Duplicates are matched on the full URI string, so one file reached through two
                // different URIs counts as two attachments.
                if (!exists) {
                    //记录所属账号并加入附件列表
                    //Set the owning account and add to the attachment list
                    entity.account = AccountSession.savedAccount
                    // addAttachments appends the entity to the shared list, refreshes the
                    // selected-attachments row and updates the count on the attachment button.
                    activity.addAttachments(listOf(entity))
                }
            }
        }
    }
}
