/*
 * Shows one row's attachments as a strip of thumbnails, each with a file-type icon over the image.
 * ImDetailAdapter creates it with a copy of the row's list and later clears and refills that same
 * list in place. A tap reports the position and the attachment to the click handler it was created
 * with.
 */
package com.game.mail.models.im.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.FileUtils
import com.game.mail.utils.MailUtils
import app.databinding.FrameDualImageBinding
import com.bumptech.glide.request.RequestOptions
import viewholder.BindingViewHolder
import viewholder.createViewHolderFactory

class ImDetailAttachmentAdapter(
    val attachments: MutableList<AttachmentEntity>,
    val onAttachmentClickListener: (View, Int, AttachmentEntity) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder =
            parent.createViewHolderFactory(ItemImDetailAttachmentInflater.INSTANCE)
        holder.itemView.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            // Taps on a holder with no adapter position are dropped, so attachments[position]
            // never reads a stale index.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onAttachmentClickListener(v, position, attachments[position])
        }
        return holder
    }


    override fun getItemCount() = attachments.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder<*>
        val attachmentEntity = attachments[position]

        val binding = viewHolder.dataBinding as FrameDualImageBinding
        // The overlay icon is chosen from the file name's extension.
        binding.overlayImage.setImageResource(
            MailUtils.getFileIconResId(
                FileUtils.getFileExtension(
                    attachmentEntity.fileName
                )
            )
        )
        val imageView = binding.imageView
        // The transparent placeholder blanks a recycled view while Glide loads the new file,
        // instead of leaving the previous attachment's image in place.
        Glide.with(imageView)
            .load(attachmentEntity.filePath)
            .apply(RequestOptions().placeholder(ColorDrawable(Color.TRANSPARENT)))
            .into(imageView)
    }
}
