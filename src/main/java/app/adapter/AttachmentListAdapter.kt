/*
 * Binds each mail attachment row with the file name, an icon or thumbnail chosen from the name's
 * extension, and the formatted size. Image extensions listed in FileTypeHelper load the file path
 * through Glide into the icon view. Every other extension gets a static icon resource from
 * MailUtils.
 */
package app.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.game.mail.R
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.utils.FileSizeFormatter
import com.game.mail.utils.FileTypeHelper
import com.game.mail.utils.MailUtils
import com.game.mail.utils.RoundedCornersTransform
import com.game.mail.utils.FileUtils

class AttachmentListAdapter(attachmentList: MutableList<AttachmentEntity>) : BaseQuickAdapter<AttachmentEntity, BaseViewHolder>(R.layout.item_mail_attachment, attachmentList) {
    override fun convert(holder: BaseViewHolder, item: AttachmentEntity) {
        holder.setText(R.id.tv_file_name, item.fileName)
        val extension = FileUtils.getFileExtension(item.fileName)
        // For an image, the type icon is only the placeholder shown until the thumbnail with 5 dp
        // rounded corners has loaded.
        if(FileTypeHelper.imageExtensions.contains(extension)){
            //glide 显示缩略图
            Glide.with(holder.itemView)
                .load(item.filePath)
                .apply(
                    RequestOptions.bitmapTransform(RoundedCornersTransform(MailUtils.dpToPx(5f).toFloat()))
                        .placeholder(MailUtils.getFileIconResId(extension)))
                .into(holder.getView<ImageView>(R.id.iv_file_icon))
        }else{
            holder.setImageResource(R.id.iv_file_icon, MailUtils.getFileIconResId(extension))
        }
        // If formatting throws, the trace is printed and tv_size keeps whatever text the recycled
        // view already held.
        try {
            holder.setText(R.id.tv_size, FileSizeFormatter.format(3, item.size.toLong()))
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }
}
