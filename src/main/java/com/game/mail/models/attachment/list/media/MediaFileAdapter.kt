/*
 * Binds each media attachment into a tile with a duration label, a rounded thumbnail loaded by
 * Glide from the file path, a file-type badge, and a check icon and mask set from the selectable
 * and selected flags. A tap on the thumbnail goes through MediaItemClickListener to onPrimaryClick
 * with the bound position and item. A tap on the check gets a DialogActionClickListener2 built
 * from the holder and this adapter. The items list is kept as given, so changes to it need notify
 * calls made from outside.
 */
package com.game.mail.models.attachment.list.media

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.game.mail.R
import com.game.mail.databinding.LayoutAttachmentMediaItemBinding
import com.game.mail.dialog.DialogActionClickListener2
import com.game.mail.utils.MailUtils
import com.game.mail.utils.RoundedCornersTransform
import viewholder.BindingViewHolder
import app.ui.model.MediaData
import util.DurationFormatter
import java.io.File
import viewholder.createViewHolderFactory

class MediaFileAdapter(
    val items: List<MediaData>,
    val onPrimaryClick: (Int, MediaData) -> Unit,
    val onSecondaryClick: (Int, MediaData) -> Unit
) : RecyclerView.Adapter<BindingViewHolder<LayoutAttachmentMediaItemBinding>>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<LayoutAttachmentMediaItemBinding> = parent.createViewHolderFactory(LayoutAttachmentMediaItemBinding::inflate)

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutAttachmentMediaItemBinding>, position: Int) {
        val data = items[position]
        val attachmentEntity = data.attachmentEntity
        val fileType = data.type
        holder.dataBinding.apply {
            // The video info strip is shown only when the media type is 1.
            videoInfo.visibility = if (fileType == 1 || fileType == 1) View.VISIBLE else View.GONE

            // Any exception while reading metadata is swallowed here, so one unreadable file does
            // not stop the rest of this tile from binding.
            try {
                val file = File(attachmentEntity.filePath)
                // A missing file gives 0, and a missing or non-numeric duration value also gives 0
                // through toLongOrNull. For example, "12500" becomes 12500 milliseconds.
                val duration = if (file.exists()) {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    val uri = try {
                        Uri.parse(file.absolutePath)
                    } catch (e: Exception) {
                        null
                    }
                    mediaMetadataRetriever.setDataSource(holder.itemView.context, uri)
                    val value = mediaMetadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION
                    )
                    // The retriever is released as soon as the value is read, before it is parsed.
                    mediaMetadataRetriever.release()
                    value?.toLongOrNull() ?: 0L
                } else {
                    0L
                }
                titleText.text = DurationFormatter.format(duration)
            } catch (e: Exception) {
                // the duration text keeps its previous value
            }

            // Binding Glide to the image view means loading into a recycled view replaces that
            // view's earlier request. The transparent placeholder leaves the tile blank until the
            // new image arrives.
            Glide.with(attachmentMediaImage)
                .load(attachmentEntity.filePath)
                .apply(RequestOptions.bitmapTransform(RoundedCornersTransform(MailUtils.dipToPixels(5f))).placeholder(ColorDrawable(Color.TRANSPARENT)))
                .into(attachmentMediaImage)

            badgeImage.setImageResource(MailUtils.getFileIconResId(attachmentEntity.extensionName))

            // The listener keeps the position given to this bind, and each rebind replaces it with
            // a new one.
            attachmentMediaImage.setOnClickListener(
                MediaItemClickListener(
                    owner = this@MediaFileAdapter,
                    position = position,
                    media = data
                )
            )

            checkImage.apply {
                visibility = if (data.selectable) View.VISIBLE else View.GONE
                setImageResource(
                    if (data.selected) R.mipmap.ic_selected else R.mipmap.ic_select
                )
            }

            // The mask shows only when the item is both selectable and selected. A selected item
            // that is not selectable shows neither the check nor the mask.
            vMask.apply {
                visibility = if (data.selectable && data.selected) View.VISIBLE else View.GONE
            }

            // The check tap hands the constant 1, the holder itself and this adapter to the
            // listener, and gives it no fixed position.
            checkImage.setOnClickListener(
                DialogActionClickListener2(
                    1,
                    holder,
                    this@MediaFileAdapter
                )
            )
        }
    }
}
