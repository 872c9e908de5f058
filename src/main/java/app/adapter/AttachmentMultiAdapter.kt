/*
 * Shows a list that mixes date header rows (item type 1) with attachment rows (item type 2), and
 * attachment rows carry a download control. Taps on cv_download go through the child click
 * listener to the constructor callback, along with the position and the item. convert fills each
 * row according to its view type. The downloading and selected flags on each AttachmentData decide
 * whether the control shows and which icon it carries.
 */
package app.adapter

import app.mail.core.AppState
import app.ui.model.AttachmentData
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.game.mail.R
import com.game.mail.utils.FileSizeFormatter
import com.game.mail.utils.MailUtils
import com.game.mail.utils.FileUtils

class AttachmentMultiAdapter(val callback: (Int, AttachmentData) -> Unit) : BaseMultiItemQuickAdapter<AttachmentData, BaseViewHolder>() {
    init {
        // item type 1: date header, item type 2: attachment
        addItemType(1, R.layout.item_group_time)
        addItemType(2, R.layout.item_group_attachment)

        addChildClickViewIds(R.id.cv_download)
        // The type check keeps header rows out of the callback.
        setOnItemChildClickListener { _, _, position ->
            val item = getItem(position)
            //数据类型
            if (item.itemType == 2) callback(position, item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: AttachmentData) {
        when (holder.itemViewType) {
            //日期分割
            1 -> {
                holder.setGone(R.id.line_top, true)
                holder.setText(R.id.tv_time, item.time)
            }
            //数据
            2 -> {
                item.attachmentEntity.let { attachment ->
                    holder.setImageResource(
                        R.id.iv_icon,
                        MailUtils.getFileIconResId(FileUtils.getFileExtension(attachment.fileName))
                    )
                    holder.setText(R.id.tv_name, AppState.language.getAttachmentFromStr() + attachment.fromAddress)
                    // tv_email holds the receive time and the size joined by " 丨 ", not an
                    // address.
                    holder.setText(
                        R.id.tv_email, MailUtils.formatMailTime(attachment.receivedDate).toString() + " 丨 " +
                                FileSizeFormatter.format(1, attachment.size.toLong())
                    )
                    holder.setText(R.id.tv_title, attachment.fileName)

                    // cv_download is visible only while item.downloading is true, and its image
                    // then reflects item.selected.
                    holder.setGone(R.id.cv_download, !item.downloading)
                    holder.setImageResource(
                        R.id.cv_download,
                        if (item.selected) R.mipmap.ic_selected_email else R.mipmap.ic_unselect_email
                    )

                }
            }
        }
    }
}
