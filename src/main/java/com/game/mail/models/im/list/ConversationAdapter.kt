/*
 * Binds a list of conversations, each pairing a contract with an optional latest mail, into
 * swipeable rows showing avatar, name, abstract, time, unread dot and a muted icon. Full binds
 * draw the whole row, while payload binds repaint only the read state or only the abstract, so a
 * change does not rebind everything. Every view holder gets the same delete SwipeAction, built on
 * first use and kept in mDeleteAction. Avatar and row clicks go to listeners that receive the
 * holder and this adapter.
 */
package com.game.mail.models.im.list

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.attachment.list.mail.MailListClickListener
import com.game.mail.models.contract.list.ClickListener
import com.game.mail.room.entity.ConversationView
import com.game.mail.utils.MailUtils
import com.game.mail.widget.ColorHeaderView
import app.mail.core.AppState
import app.mail.core.FolderNames
import swipe.SwipeAction
import swipe.SwipeViewHolder

/**
 * 全局会话列表Adapter
 *
 */
class ConversationAdapter constructor(val conversations: List<ConversationView>, val onItemClick: (View, Int, ConversationView) -> Unit, val onItemLongClick: (View, Int, ConversationView) -> Unit) : RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder>() {
    /**
     * Null until the first view holder is created, then reused for every later holder.
     */
    var mDeleteAction: SwipeAction? = null

    override fun onBindViewHolder(conversationViewHolder0: ConversationViewHolder, i0: Int) {
        val conversation = conversations[i0]
        val entity0 = conversation.mailEntity
        val contract = conversation.contractEntity
        val userName0 = contract.nickName

        conversationViewHolder0.chvHead.setData(userName0, contract.mailAddress, contract.avatarColor, contract.avatarImage)
        conversationViewHolder0.chvHead.setTextSize(26.0f)
        conversationViewHolder0.chvHead.setOnClickListener(ClickListener(1, conversationViewHolder0, this))
        conversationViewHolder0.itemView.setOnClickListener(MailListClickListener(1, conversationViewHolder0, this))

        // A conversation with no mail counts as read: no dot, grey text and a regular name.
        val isRead0 = entity0?.isReaded ?: true
        conversationViewHolder0.vRead.setVisibleOrGone(!isRead0)

        conversationViewHolder0.messageView.setText(entity0?.abstractStr ?: "")
        conversationViewHolder0.messageView.setTextColor(Color.parseColor(if (isRead0) "#ff999999" else "#ff222222"))

        conversationViewHolder0.tvName.setText(userName0)
        conversationViewHolder0.tvName.setTypeface(if (isRead0) Typeface.DEFAULT else Typeface.DEFAULT_BOLD)

        // Empty when there is no mail or when formatting gives null.
        val time0 = if (entity0 == null) "" else MailUtils.formatMailTime(entity0.receivedDate) ?: ""
        conversationViewHolder0.tvTime.setText(time0)

        // 通知(消息免扰状态)
        conversationViewHolder0.ivNotify.setVisibleOrGone(!contract.imIsNotification)

        // Pinned contracts get a different background from the others.
        conversationViewHolder0.itemView.setBackgroundColor(Color.parseColor(if (contract.isTop) "#F4F5F6" else "#ffffff"))
    }

    override fun onBindViewHolder(conversationViewHolder0: ConversationViewHolder, i0: Int, list0: List<Any?>) {
        // Only the first payload is inspected; an empty payload list or a payload of any other
        // type falls through to the full bind.
        if (list0.isEmpty().not()) {
            val value0 = list0[0]

            // A Boolean payload refreshes the read/notify state only
            if (value0 is Boolean) {
                val conversation = conversations[i0]
                val folderNames0 = FolderNames.names

                val folder = folderNames0[2]

                // When the mail's folder matches the third folder name ignoring case, or there is
                // no mail (the fallback is that same name), the row is shown as read; otherwise
                // the mail's own flag decides.
                val isRead0 = if (folder.equals(conversation.mailEntity?.folderName ?: folderNames0[2], true).not()) conversation.mailEntity?.isReaded ?: true else true

                conversationViewHolder0.vRead.setVisibleOrGone(!isRead0)
                conversationViewHolder0.tvName.setTypeface(if (isRead0) Typeface.DEFAULT else Typeface.DEFAULT_BOLD)
                conversationViewHolder0.messageView.setTextColor(Color.parseColor(if (isRead0) "#ff999999" else "#ff222222"))

                // 通知
                conversationViewHolder0.ivNotify.setVisibleOrGone(!conversation.contractEntity.imIsNotification)

                return
            }

            // A String payload refreshes the message abstract only
            if (value0 is String) {
                conversationViewHolder0.messageView.apply {
                    setText(conversations[i0].mailEntity?.abstractStr ?: "")
                }
                return
            }

        }

        onBindViewHolder(conversationViewHolder0, i0)
    }

    override fun onCreateViewHolder(viewGroup0: ViewGroup, i0: Int): ConversationViewHolder {
        val conversationViewHolder = ConversationViewHolder(viewGroup0)

        val context0 = viewGroup0.context

        // The action is built from the first parent's context and then reused, so every row shares
        // one action object; the icon is mutated so that changes to it do not reach other users of
        // the same resource drawable.
        val deleteAction = mDeleteAction ?: SwipeAction(SwipeAction.Builder().apply {
            backgroundColor = ContextCompat.getColor(context0, R.color.screen_main_bg)
            width = -1
            textSize = MailUtils.dipToPixels(context0, 14f).toInt()
            text = AppState.language.deleteStr
            textColor = Color.parseColor("#FF3126")
            icon = ContextCompat.getDrawable(context0, R.mipmap.ic_glass_ease)?.mutate()
            mode = 2
            drawableAboveText = false
        }).also {
            this.mDeleteAction = it
        }

        conversationViewHolder.addAction(deleteAction)

        return conversationViewHolder
    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    /**
     * Views are looked up once on first access through lazy properties and then kept for the
     * holder's life.
     */
    inner class ConversationViewHolder constructor(parent0: ViewGroup) : SwipeViewHolder(LayoutInflater.from(parent0.context).inflate(R.layout.item_mail, parent0, false)) {
        val chvHead by lazy {
            itemView.findViewById<ColorHeaderView>(R.id.chv_head)!!
        }

        val ivNotify by lazy {
            itemView.findViewById<ImageView>(R.id.iv_notify)!!
        }
        val tvMessage by lazy {
            itemView.findViewById<TextView>(R.id.tv_message)!!
        }
        val tvName by lazy {
            itemView.findViewById<TextView>(R.id.tv_name)!!

        }
        val tvTime by lazy {
            itemView.findViewById<TextView>(R.id.tv_time)!!
        }
        val vRead by lazy {
            itemView.findViewById<View>(R.id.v_read)!!
        }

        /**
         * Alias of tvMessage used by the binding code.
         */
        val messageView: TextView
            get() = tvMessage

    }
}
