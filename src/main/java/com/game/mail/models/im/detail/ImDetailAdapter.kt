/*
 * Binds the conversation rows of a mail detail list, one MailDetailInfo per row.
 * onCreateViewHolder picks a send or receive layout from getItemViewType and wires the row click
 * and long click once per holder. onBindViewHolder fills the star, the sender header and the
 * subject, then hands off to bindItemContent for the attachment strip, the abstract and the status
 * footer. The payload overload can refresh only the star (Boolean payload) or only the content
 * part (String payload), leaving the header untouched. MailDetailDiffCallback uses one comparison
 * for both identity and content.
 */
package com.game.mail.models.im.detail

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.room.entity.AttachmentEntity
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.MailUtils
import com.game.mail.widget.ColorHeaderView
import app.mail.core.AccountSession
import app.mail.core.AppState
import app.mail.core.FolderNames
import org.json.JSONObject
import text.StringUtils
import viewholder.AccountViewHolder

/**
 * List adapter for the IM-style mail detail conversation.
 *
 * Mails in the first folder of [FolderNames.folders] use view type 1,
 * all other mails use view type 2.
 */
class ImDetailAdapter(
    onItemClickListener: MessageClickHandler,
    onItemLongClickListener: MessageLongClickHandler,
    onAttachmentClickListener: AttachmentClickHandler
) : ListAdapter<MailDetailInfo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Each handler parameter must be a subtype of the declared function type for these assignments
     * to compile, so the click lambdas below can call the fields directly.
     */
    val onItemClickListener: (View, Int, MailDetailInfo) -> Unit = onItemClickListener
    val onItemLongClickListener: (View, Int, MailDetailInfo) -> Unit = onItemLongClickListener
    /**
     * The attachment callback receives the tapped view, the row's adapter position, the
     * attachment's position inside the row, and the row's attachment list.
     */
    val onAttachmentClickListener: (View, Int, Int, List<AttachmentEntity>) -> Unit =
        onAttachmentClickListener

    /**
     * Item identity and content equality share areInfosContentEqual, so a row whose attachment or
     * contact count changes is not the same item to DiffUtil; it is diffed as a removal plus an
     * insertion, not as a change.
     */
    class MailDetailDiffCallback : DiffUtil.ItemCallback<MailDetailInfo>() {
        override fun areItemsTheSame(oldItem: MailDetailInfo, newItem: MailDetailInfo): Boolean =
            areInfosContentEqual(oldItem, newItem)

        override fun areContentsTheSame(oldItem: MailDetailInfo, newItem: MailDetailInfo): Boolean =
            areInfosContentEqual(oldItem, newItem)

        /**
         * Compares mail id, folder, uid and the attachment and contact counts.
         *
         * @param oldItem The old item in the list
         * @param newItem The new item in the list
         * @return True if all of these match
         */
        fun areInfosContentEqual(
            oldItem: MailDetailInfo,
            newItem: MailDetailInfo
        ): Boolean {
            // Example: same mailId, folderName and uid, but attachments go from 2 to 3, gives
            // false. Subject, favorite flag and abstract are not compared, so a change to them
            // alone causes no rebind; the star toggle in ImDetailMenuAction pushes its change with
            // an item payload instead.
            return (oldItem.mailEntity.mailId == newItem.mailEntity.mailId
                    && oldItem.mailEntity.folderName == newItem.mailEntity.folderName
                    && oldItem.mailEntity.uid == newItem.mailEntity.uid
                    && oldItem.attachments.size == newItem.attachments.size
                    && oldItem.contracts.size == newItem.contracts.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1, for the first folder, inflates the send layout; every other view type gets
        // the receive layout.
        val holder = AccountViewHolder(
            if (viewType == 1) R.layout.item_im_detail_send else R.layout.item_im_detail_receive,
            parent
        )
        // Both layouts must contain rl_item, otherwise the !! throws when the holder is created.
        val itemContainer = holder.itemView.findViewById<View>(R.id.rl_item)!!
        itemContainer.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            // bindingAdapterPosition is NO_POSITION while the row is being removed or has no
            // layout position yet, so such taps are dropped rather than reading a stale index.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClickListener(v, position, getItem(position))
        }
        itemContainer.setOnLongClickListener { v ->
            val position = holder.bindingAdapterPosition
            // The long click always returns true, even when skipped, so the event is consumed and
            // no ordinary click follows it.
            if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener true
            onItemLongClickListener(v, position, getItem(position))
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders only come from onCreateViewHolder above, which always builds an
        // AccountViewHolder, so the cast holds.
        val viewHolder = holder as AccountViewHolder

        val mailDetailInfo = getItem(position)
        with(viewHolder.itemView) {
            val isStarred = findViewById<View>(R.id.iv_star)!!
            val headerView = findViewById<ColorHeaderView>(R.id.color_header)!!
            val subjectView = findViewById<TextView>(R.id.tv_item_subject)!!
            val mailEntity = mailDetailInfo.mailEntity
            // The first sender's contact is used; an empty fromAddress list gives null, and the
            // header then gets empty name and address and null colour and image.
            val fromAddress = mailDetailInfo.fromAddress.getOrNull(0)?.contractEntity

            // The star is made invisible rather than gone, so the row keeps its layout space
            // whether or not the mail is starred.
            isStarred.setVisibleOrInvisible(mailEntity.isFavorite)
            headerView.setTextSize(14f)
            headerView.setData(
                fromAddress?.nickName ?: "",
                fromAddress?.mailAddress ?: "",
                fromAddress?.avatarColor,
                fromAddress?.avatarImage
            )

            // Both branches set visibility because a recycled row may still carry the previous
            // mail's state.
            if (mailEntity.subject.isEmpty()) {
                subjectView.setVisibleOrGone(false)
            } else {
                subjectView.setVisibleOrGone(true)
                subjectView.setText(mailEntity.subject)
            }

            bindItemContent(this, mailDetailInfo, viewHolder)
        }
    }

    /**
     * bindItemContent is shared by the full bind and the String payload bind, so it sets every
     * view state it touches in each branch.
     */
    fun bindItemContent(
        itemView: View,
        mailDetailInfo: MailDetailInfo,
        holder: AccountViewHolder
    ) {
        with(itemView) {
            val bottomRecycler = findViewById<RecyclerView>(R.id.rv_bottom)!!
            val bodyText = findViewById<TextView>(R.id.tv_content)!!
            val lineView = findViewById<View>(R.id.v_line)!!
            val failureLabel = findViewById<TextView>(R.id.tv_failure)!!
            val failureView = findViewById<View>(R.id.rl_failure)!!
            val failureIcon = findViewById<ImageView>(R.id.iv_status)!!
            // pb_prepare is looked up without !! and every use goes through ?., so a layout may
            // omit it.
            val progressView = findViewById<View>(R.id.pb_prepare)
            val attachmentsEmpty = mailDetailInfo.attachments.isEmpty()
            if (attachmentsEmpty) {
                bottomRecycler.setVisibleOrGone(false)
            } else {
                bottomRecycler.setVisibleOrGone(true)
                // A recycled row keeps its attachment adapter, which is refilled in place instead
                // of replaced; it holds a copy of the mail's list, and a tap hands on that copy.
                val attachmentAdapter = bottomRecycler.adapter as? ImDetailAttachmentAdapter
                // On first bind the nested adapter is created. Its click lambda reads the list
                // from bottomRecycler.adapter and the row position from absoluteAdapterPosition at
                // tap time, so a row that is later rebound or moved reports current values.
                if (attachmentAdapter == null) {
                    bottomRecycler.adapter =
                        ImDetailAttachmentAdapter(ArrayList(mailDetailInfo.attachments)) { view, position, _ ->
                            onAttachmentClickListener(
                                view,
                                holder.absoluteAdapterPosition,
                                position,
                                (bottomRecycler.adapter as ImDetailAttachmentAdapter).attachments
                            )
                        }
                } else {
                    // The refill changes only the adapter's own list, never
                    // mailDetailInfo.attachments.
                    val attachments = mailDetailInfo.attachments
                    attachmentAdapter.attachments.clear()
                    attachmentAdapter.attachments.addAll(attachments)
                    attachmentAdapter.notifyDataSetChanged()
                }
            }
            val mailEntity = mailDetailInfo.mailEntity
            // Example: a local sent mail with abstract "Hi" and the signature on shows "Hi"
            // followed by a space and the signature. For every other folder the abstract is shown
            // as it is.
            val abstractStr = if (mailEntity.folderName == "FOLDER_LOCAL_SENT"
                && AccountSession.currentAccount.accountEntity.signOpen
            ) {
                mailEntity.abstractStr + " " + AccountSession.currentAccount.accountEntity.sign
            } else {
                mailEntity.abstractStr
            }
            // Visibility follows the raw abstract, not the signed text, so an empty abstract hides
            // the body even when a signature would be appended.
            if (mailEntity.abstractStr.isEmpty()) {
                bodyText.setVisibleOrGone(false)
            } else {
                bodyText.setVisibleOrGone(true)
                // The displayed text goes through StringUtils.clip with the range 0 to 40.
                bodyText.text = StringUtils.clip(abstractStr, 0, 40)
            }
            // The footer has three states: send status for mails still sending, an edit prompt for
            // the third folder, and a read-more prompt for long abstracts elsewhere.
            if (mailEntity.folderName == "FOLDER_SENDING") {
                // A "state" of 1 in the json marks a failed send and offers to send again;
                // otherwise the mail is still being sent and the progress view is shown.
                try {
                    if (mailEntity.json.isNotEmpty() && JSONObject(mailEntity.json).getInt("state") == 1) {
                        progressView?.setVisibleOrGone(false)
                        failureView.setVisibleOrGone(true)
                        lineView.setVisibleOrGone(true)
                        failureLabel.text = AppState.language.getIMMailSendAgainStr()
                        failureLabel.setTextColor(Color.parseColor("#EE5050"))
                        failureIcon.setImageResource(R.mipmap.mail_warn)
                    } else {
                        progressView?.setVisibleOrGone(true)
                        failureView.setVisibleOrGone(false)
                        lineView.setVisibleOrGone(false)
                    }
                } catch (e: Exception) {
                    // A json that cannot be parsed or has no integer "state" throws, and the row
                    // then shows the in-progress state.
                    progressView?.setVisibleOrGone(true)
                    failureView.setVisibleOrGone(false)
                    lineView.setVisibleOrGone(false)
                }
            } else if (mailEntity.folderName == FolderNames.folders[2]) {
                // Rows in the third entry of FolderNames.folders always show the edit footer,
                // whatever their abstract.
                progressView?.setVisibleOrGone(false)
                failureView.setVisibleOrGone(true)
                lineView.setVisibleOrGone(true)
                failureLabel.text = AppState.language.getDraftsEditorStr()
                failureLabel.setTextColor(Color.parseColor("#FE9903"))
                failureIcon.setImageResource(R.mipmap.edit_normal)
            } else {
                progressView?.setVisibleOrGone(false)
                // The footer appears when the shown text is wider than twice (screen width minus
                // 91dp), that is, longer than two rows of the bubble's width. Example: a 1080px
                // screen where dpToPx turns 91dp into 273px gives a limit of (1080 - 273) * 2 =
                // 1614px.
                if (mailEntity.abstractStr.isNotEmpty() && bodyText.paint.measureText(abstractStr) > (MailUtils.getScreenWidth(context) - MailUtils.dpToPx(
                        91f
                    )) * 2
                ) {
                    failureView.setVisibleOrGone(true)
                    lineView.setVisibleOrGone(true)
                    failureLabel.text = AppState.language.getCheckMailStr()
                    failureLabel.setTextColor(Color.parseColor("#222222"))
                    failureIcon.setImageResource(R.mipmap.arrow_down)
                } else {
                    failureView.setVisibleOrGone(false)
                    lineView.setVisibleOrGone(false)
                }
            }
        }
    }

    /**
     * This overload lets a partial update skip the header and subject. ImDetailMenuAction sends a
     * Boolean payload to refresh only the star.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as AccountViewHolder
        if (payloads.isNotEmpty()) {
            val mailDetailInfo = getItem(position)
            // Only the first payload is inspected; any later payloads queued for the same bind are
            // ignored.
            when (payloads[0]) {
                is Boolean -> {
                    // This reads the favorite flag from the current item, which the caller must
                    // already have changed, as ImDetailMenuAction does before notifyItemChanged.
                    val isFavorite = viewHolder.itemView.findViewById<View>(R.id.iv_star)!!
                    isFavorite.setVisibleOrInvisible(mailDetailInfo.mailEntity.isFavorite)
                    return
                }

                is String -> {
                    bindItemContent(viewHolder.itemView, mailDetailInfo, viewHolder)
                    return
                }
            }
        }
        // An empty payload list, or a payload of another type, falls through to the base class,
        // which runs the full two-argument bind.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemViewType(position: Int): Int {
        // The view type follows the folder alone; folders[0] gives 1, the send layout, and every
        // other folder gives 2.
        return if (getItem(position).mailEntity.folderName == FolderNames.folders[0])
            1
        else
            2
    }

    companion object {
        /**
         * One callback instance is shared by every adapter; it keeps no state.
         */
        val DIFF_CALLBACK = MailDetailDiffCallback()
    }
}
