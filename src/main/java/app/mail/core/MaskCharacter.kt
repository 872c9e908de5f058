package app.mail.core

import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns

import androidx.activity.result.ActivityResultCallback

import com.game.mail.models.im.detail.ImDetailActivity
import com.game.mail.models.web.WebActivity
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AttachmentEntity
import com.sun.mail.imap.IMAPFolder
import com.sun.mail.imap.protocol.IMAPProtocol

import g2.n_2

/**
 * 共用回调：IMAP ID 命令、后台执行入口，以及按 kind 区分的页面结果回调
 */
class MaskCharacter(
    val target: Any?,
    val kind: Int
) : IMAPFolder.ProtocolCommand,
    i2.b_2.a_2<Any?>,
    ActivityResultCallback<Any?> {

    /**
     * Valid only when target is an AccountEntity; any other target throws ClassCastException.
     * Sends the IMAP ID command with the client id built for that account and returns the reply.
     */
    override fun doCommand(protocol: IMAPProtocol): Any? {

        val account = target as AccountEntity
        val clientId = PollingTaskManager.buildClientId(account)

        return protocol.id(clientId)

    }

    /**
     * Requires target to be an n_2. Always returns null.
     */
    override fun execute(): Any? {

        val funnelRepo = target as n_2
        funnelRepo.i.d()

        return null
    }

    override fun onActivityResult(result: Any?) {
        // kind 1 expects an ImDetailActivity target and a Boolean result. Every other kind is
        // handled as a WebActivity target with a nullable Uri result.
        when (kind) {
            1 -> {
                val imApp = target as ImDetailActivity

                val flag = result as Boolean
                if (flag) {
                    // A true result with no stored imageUri ends the callback without adding
                    // anything.
                    val uri = imApp.imageUri ?: return

                    //查询附件文件的元数据
                    //Query the file's metadata
                    val proj = arrayOf(
                        OpenableColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.DATE_MODIFIED,
                        OpenableColumns.SIZE,
                        DocumentsContract.Document.COLUMN_MIME_TYPE
                    )
                    imApp.contentResolver.query(uri, proj, null, null, null)?.use { cursor ->

                        val nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val dateIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
                        val sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE)
                        val mimeIdx = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE)
                        // Only the first row is read. An empty cursor adds nothing.
                        if (cursor.moveToFirst()) {
                            //填充附件实体（本地URI路径+文件名+修改时间+大小+MIME类型）
                            //Fill attachment entity (local URI path + filename + modified time + size + MIME type)
                            val fileName = cursor.getString(nameIdx)
                            // getColumnIndex returns -1 when the provider lacks a column. A
                            // missing modified date then falls back to the current time, and a
                            // missing MIME type to an empty string.
                            val modifiedDate = if (dateIdx < 0) System.currentTimeMillis() else cursor.getLong(dateIdx)
                            val fileSize = cursor.getLong(sizeIdx)
                            val contentType = if (mimeIdx < 0) "" else cursor.getString(mimeIdx)
                            val entity = AttachmentEntity().apply {
                                this.fileName = fileName
                                this.filePath = uri.toString()
                                this.receivedDate = modifiedDate
                                this.size = fileSize
                                this.partType = contentType
                            }

                            //判断附件是否存在（避免重复添加同一文件）
                            //Check if attachment already exists (avoid duplicate additions)
                            val exists = imApp.attachmentList.any { att -> att.filePath == entity.filePath }
                            // Duplicates are matched on the full URI string, so one file reached
                            // through two different URIs counts as two attachments.
                            if (!exists) {
                                //记录所属账号并加入附件列表
                                //Set the owning account and add to the attachment list
                                entity.account = AccountSession.savedAccount

                                imApp.loadAttachments(listOf(entity))
                            }
                        }
                    }
                }
            }
            else -> {

                val imApp = target as WebActivity

                //result为null时不回调；有结果时把URI交给WebView的文件选择回调
                //No result: nothing is reported; otherwise the URI is passed to the WebView file chooser callback
                val uri = result as Uri?
                if (uri != null) {
                    // With no pending file chooser callback, the URI is dropped.
                    val callback = imApp.filePathCallback ?: return
                    callback.onReceiveValue(arrayOf(uri))
                }
            }
        }
    }

}
