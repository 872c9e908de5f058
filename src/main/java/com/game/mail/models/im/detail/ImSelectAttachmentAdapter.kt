/*
 * Lists the attachments picked for an IM message as thumbnails, each with a file-type icon and a
 * remove icon. onCreateViewHolder gives the item view and the remove icon their own listener
 * objects. Each is built from a numeric code (1 for the item, 2 for the remove icon), the holder
 * and this adapter, and is handed onRemoveListener and onItemLongClickListener through the
 * adapter. Binding only reads from the attachments list and never changes it, so the owner must
 * notify the adapter after changing the list.
 */
package com.game.mail.models.im.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.game.mail.dialog.DialogClickListener2
import com.game.mail.dialog.MultiActionClickListener2
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.FileUtils
import com.game.mail.utils.MailUtils
import app.databinding.ItemImSelectAttachmentBinding
import com.bumptech.glide.request.RequestOptions
import viewholder.BindingViewHolder
import viewholder.createViewHolderFactory

/**
 * Adapter for the selected attachments in the IM view. The item itself and
 * its remove icon each get their own click listener.
 */
class ImSelectAttachmentAdapter(
    val attachments: List<AttachmentEntity>,
    onItemLongClickListener: OnItemLongClickCallback,
    onRemoveListener: OnRemoveCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * As in ImDetailAdapter, these assignments compile only if each callback type is a subtype of
     * the declared function type.
     */
    val onRemoveListener: (AttachmentEntity, Int) -> Unit = onRemoveListener
    val onItemLongClickListener: (Int) -> Unit = onItemLongClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder's binding comes from ItemImSelectAttachmentInflater, so its dataBinding is an
        // ItemImSelectAttachmentBinding and the casts below hold.
        val holder = parent.createViewHolderFactory(ItemImSelectAttachmentInflater.INSTANCE
        )
        holder.itemView.setOnClickListener(
            DialogClickListener2(
                1,
                holder,
                this
            )
        )
        (holder.dataBinding as ItemImSelectAttachmentBinding).removeIcon.setOnClickListener(
            MultiActionClickListener2(
                2,
                this,
                holder
            )
        )
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder<*>
        // The position must be within attachments, so the list must match the count last reported
        // through getItemCount.
        val attachmentEntity = attachments[position]
        val binding = viewHolder.dataBinding as ItemImSelectAttachmentBinding
        // The file icon is chosen from the attachment's extension, as in
        // ImDetailAttachmentAdapter.
        binding.fileIcon.setImageResource(
            MailUtils.getFileIconResId(
                FileUtils.getFileExtension(
                    attachmentEntity.fileName
                )
            )
        )
        val imageView = binding.imageView
        // The transparent placeholder keeps a recycled row from showing the previous attachment's
        // image while the new one loads.
        Glide.with(imageView)
            .load(attachmentEntity.filePath)
            .apply(RequestOptions().placeholder(ColorDrawable(Color.TRANSPARENT)))
            .into(imageView)
    }

    /**
     * The item count follows the list's size at the time of each call.
     */
    override fun getItemCount() = attachments.size
}
