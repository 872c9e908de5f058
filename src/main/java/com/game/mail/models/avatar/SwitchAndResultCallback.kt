/*
 * Serves as activity-result callback, switch listener and strike-toggle listener in one class,
 * with each method casting owner to the screen it expects. For results, kind 0 takes a picked
 * avatar file path into AvatarActivity. Any other kind reads a picked document's metadata and adds
 * it as an attachment to ImDetailActivity. The two listener methods ignore kind and depend only on
 * the owner's type.
 */
package com.game.mail.models.avatar

import com.bumptech.glide.request.RequestOptions
import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.Glide
import com.game.mail.base.BaseBindingActivity
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.im.detail.ImDetailActivity
import com.game.mail.models.notification.datetime.NotificationDatetimeActivity
import com.game.mail.models.poster.PosterActivity
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.PreferenceStore
import com.game.mail.widget.SwitchButton
import com.game.mail.widget.SwitchButton.CheckedChangeListener
import editor.StrikeToggleListener
import app.mail.core.AccountSession

class SwitchAndResultCallback(
    val owner: BaseBindingActivity<*>,
    val kind: Int,
) : ActivityResultCallback<Any?>,
    CheckedChangeListener,
    StrikeToggleListener {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                (owner as AvatarActivity).apply {
                    // A null result returns at once, leaving the current avatar and selections
                    // untouched.
                    avatarFile = result as String? ?: return
                    binding.chvAvatar.setVisibleOrGone(false)
                    binding.ivAvatar.setVisibleOrGone(true)
                    // The picked file replaces the color view and is drawn circle-cropped. Color
                    // and image selections are then cleared so only the file stays selected.
                    Glide.with(this@apply).load(avatarFile).apply(RequestOptions.circleCropTransform())
                        .into(binding.ivAvatar)
                    colorAdapter.setSelectedColor(null)
                    imageAdapter.setSelectedImage("")
                }
            }
            else -> {
                val imDetailActivity = owner as ImDetailActivity
                // A cancelled pick yields null and returns here, and a null cursor from the query
                // below also returns.
                val uri = result as Uri? ?: return
                val queryUris = uri.let { _uri ->
                    imDetailActivity.contentResolver.query(
                        _uri,
                        arrayOf(
                            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                            DocumentsContract.Document.COLUMN_LAST_MODIFIED,
                            DocumentsContract.Document.COLUMN_SIZE,
                            DocumentsContract.Document.COLUMN_MIME_TYPE,
                        ),
                        null,
                        null,
                        null
                    )
                } ?: return

                // use closes the cursor after reading, even if reading throws.
                queryUris.use {
                    val idxFileName =
                        it.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME)
                    val idxRecDate =
                        it.getColumnIndex(DocumentsContract.Document.COLUMN_LAST_MODIFIED)
                    val idxSize = it.getColumnIndex(DocumentsContract.Document.COLUMN_SIZE)
                    val idxMime = it.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE)
                    // Only the first row is read, and an empty cursor adds nothing.
                    if (it.moveToFirst()) {
                        val fileName = it.getString(idxFileName)
                        val fileSize = it.getLong(idxSize)
                        // A missing mime column gives an empty part type, and a missing
                        // last-modified column falls back to the current time.
                        val mineType = if (idxMime >= 0) it.getString(idxMime) else ""

                        val recDate = if (idxRecDate < 0) System.currentTimeMillis()
                        else it.getLong(idxRecDate)

                        val attachmentEntity = AttachmentEntity()
                        attachmentEntity.fileName = fileName
                        // The uri string is stored as the path and also serves as the duplicate
                        // key checked below.
                        attachmentEntity.filePath = uri.toString()
                        attachmentEntity.receivedDate = recDate
                        attachmentEntity.size = fileSize
                        attachmentEntity.partType = mineType

                        // Only add the attachment if the same file is not already attached
                        if (imDetailActivity.attachments.firstOrNull { it.filePath == attachmentEntity.filePath } == null) {
                            // The session account is set only on an attachment that is actually
                            // added.
                            attachmentEntity.account = AccountSession.savedAccount
                            imDetailActivity.addAttachments(listOf(attachmentEntity))
                        }
                    }
                }
            }
        }
    }

    /**
     * The switch state drives both the date and time sections' visibility and the stored
     * NOTIFICATION_OPEN flag, keeping the two in step.
     */
    override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
        (owner as NotificationDatetimeActivity).apply {
            binding.clDate.setVisibleOrGone(isChecked)
            binding.clTime.setVisibleOrGone(isChecked)
            PreferenceStore.put("NOTIFICATION_OPEN", isChecked)
        }
    }

    /**
     * Strike and bold are kept exclusive: turning strike on unchecks bold, and the strike-through
     * command runs whether the toggle turns on or off.
     */
    override fun onCheckedChanged(toggled: Boolean) {
        (owner as PosterActivity).apply {
            if (toggled) binding.commandBold.isChecked = false
            binding.editor.exec("javascript:RE.setStrikeThrough();")
        }
    }

}
