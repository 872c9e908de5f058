/*
 * Prepares each attachment for saving and returns them all in input order. Attachments with an
 * empty path are fetched through the view model. Content URIs are copied into a new local file,
 * whose absolute path replaces the URI on the same object. Any other path is kept as it is.
 */
package com.game.mail.models.mail

import android.content.Context
import android.net.Uri

import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.FileUtils
import com.game.mail.viewmodel.MailDetailFactory

internal class SaveAsAttachmentInnerCoroutine(
    private val data: List<AttachmentEntity>,
    private val viewModel: MailViewModel,
    private val context: Context
) {
    suspend operator fun invoke(): List<AttachmentEntity> {
        val result = arrayListOf<AttachmentEntity>()
        for (attachment in data) {
            if (attachment.filePath.isEmpty()) {
                viewModel.fetchAttachment(attachment)
            } else if (attachment.filePath.startsWith("content://")) {
                // Copy content URIs into a local attachment file
                val file = FileUtils.createAttachmentFile(0L, attachment.fileName, attachment.account)
                val inputStream = context.contentResolver.openInputStream(Uri.parse(attachment.filePath))
                // If the resolver returns no stream, no copy is made and the attachment keeps its
                // content URI.
                if (inputStream != null) {
                    MailDetailFactory.saveFile(file, inputStream)
                    attachment.filePath = file.absolutePath
                }
            }
            result.add(attachment)
        }
        return result
    }
}
