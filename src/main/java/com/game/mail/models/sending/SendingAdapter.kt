/*
 * Binds outgoing mails to swipeable rows. Each row is a SwipeViewHolder with one delete action.
 * That action's config is built on the first onCreateViewHolder call and reused for every later
 * holder. onBindViewHolder fills in the first recipient's avatar and address, the subject, an
 * attachment marker and a status label taken from the mail's JSON state. The public items list is
 * changed from outside, and those callers issue the notify calls themselves.
 */
package com.game.mail.models.sending

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.mail.core.AppState
import com.game.mail.R
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.widget.ColorHeaderView
import swipe.SwipeAction
import swipe.SwipeViewHolder
import com.game.mail.utils.MailUtils
import org.json.JSONObject

class SendingAdapter(
    private val onItemClick: (MailDetailInfo) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Cached so the builder, the drawable lookup and the size conversion run only once. Every
     * holder after the first shares this same SwipeAction instance.
     */
    private var deleteButtonConfig: SwipeAction? = null

    /**
     * Nothing in the adapter calls notify on its own, so any code that changes this list must call
     * the matching notify method.
     */
    val items = arrayListOf<MailDetailInfo>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_sending, parent, false)

        val viewHolder = SwipeViewHolder(inflate)

        var config = deleteButtonConfig
        if (config == null) {
            val context = parent.context
            config = SwipeAction.Builder().apply {
                iconColor = Color.WHITE
                textColor = Color.WHITE
                textSize = MailUtils.spToPx(context, 14f).toInt()
                text = AppState.language.deleteStr
                backgroundColor = Color.RED
                // mutate() gives this drawable its own state, so later changes to it are not
                // shared with other drawables loaded from ic_delete.
                icon = ContextCompat.getDrawable(context, R.mipmap.ic_delete)?.mutate()
                mode = 2
                autoClose = false
            }.build()
            deleteButtonConfig = config
        }

        viewHolder.addAction(config)

        return viewHolder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever returns SwipeViewHolder.
        val viewHolder = holder as SwipeViewHolder

        val inflate = viewHolder.itemView
        // The position is read when the click happens rather than when the row is bound, so
        // earlier removals do not shift which item is passed. A position of -1 is ignored by
        // getOrNull.
        inflate.setOnClickListener {
            items.getOrNull(viewHolder.absoluteAdapterPosition)?.let(onItemClick)
        }

        val mailDetailInfo = items[position]
        val mailEntity = mailDetailInfo.mailEntity
        // Only the first recipient is shown. With no recipients or no contact, the nickname and
        // avatar address fall back to "", the colour and image are passed as null, and
        // tv_recipient gets null text.
        val nickName = mailDetailInfo.toAddress.firstOrNull()?.contractEntity?.nickName ?: ""
        inflate.findViewById<ColorHeaderView>(R.id.userHeaderImage)?.apply {
            setData(nickName, mailDetailInfo.toAddress.firstOrNull()?.contractEntity?.mailAddress ?: "", mailDetailInfo.toAddress.firstOrNull()?.contractEntity?.avatarColor, mailDetailInfo.toAddress.firstOrNull()?.contractEntity?.avatarImage)
        }

        inflate.findViewById<View>(R.id.hasAttachment)?.setVisibleOrGone(mailDetailInfo.attachments.isNotEmpty())
        inflate.findViewById<TextView>(R.id.tv_recipient)?.text = mailDetailInfo.toAddress.firstOrNull()?.contractEntity?.mailAddress
        inflate.findViewById<TextView>(R.id.tv_title)?.text =
            mailEntity.subject.takeIf { it.isNotEmpty() } ?: AppState.language.noThemStr


        // Three cases set the status. Empty JSON gives mailSendingStr. JSON such as {"state":1}
        // gives mailSendFailedStr. Any other state, for example 0, gives mailWaitSendStr.
        inflate.findViewById<TextView>(R.id.tv_status)?.text = if (mailEntity.json.isNotEmpty()) {
            val jsonObject = JSONObject(mailEntity.json)
            val state = jsonObject.getInt("state")
            if (state == 1) {
                AppState.language.mailSendFailedStr
            } else {
                AppState.language.mailWaitSendStr
            }
        } else {
            AppState.language.mailSendingStr
        }

    }
}
