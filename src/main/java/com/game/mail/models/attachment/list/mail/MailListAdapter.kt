package com.game.mail.models.attachment.list.mail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.model.ListItem
import com.game.mail.R
import com.game.mail.dialog.DialogClickListener3
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.room.entity.ContractEntity
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.MailUtils
import com.game.mail.widget.ColorHeaderView
import javax.mail.internet.MimeUtility
import text.StringUtils
import viewholder.AccountViewHolder

/**
 * mailList mixes rows. Items with type 0 must be MailDetailInfo, and every other type is rendered
 * as a header ListItem.
 */
class MailListAdapter(val mailList: List<ListItem>, val onItemClick: (View, Int, MailDetailInfo) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AccountViewHolder).apply{
            // Inside apply this is the holder's own no-argument getItemViewType(), which gives the
            // type the holder was created for.
            when (getItemViewType()) {
                0 -> {
                    val item = mailList[position] as MailDetailInfo
                    itemView.apply {
                        val mailInfo = item.mailEntity
                        // contract may be null. The name is then blank and the header view gets
                        // empty strings and null avatar data.
                        val contract: ContractEntity? = item.fromAddress.firstOrNull()?.contractEntity
                        findViewById<ImageView>(R.id.favorite)!!.setImageResource(if (mailInfo.isFavorite) R.drawable.mark_star else R.drawable.mark_star_empty)
                        findViewById<View>(R.id.unreadDot)!!.setVisibleOrGone(!mailInfo.isReaded)
                        findViewById<View>(R.id.hasAttachment)!!.setVisibleOrGone(!mailInfo.containsAttachments)
                        val nickName = contract?.nickName
                        findViewById<TextView>(R.id.leftText)!!.text = nickName
                        findViewById<TextView>(androidx.loader.R.id.time)!!.text = MailUtils.formatMailTime(mailInfo.sentDate)
                        // Decodes RFC 2047 encoded subjects. An unknown charset makes it throw
                        // UnsupportedEncodingException, which is not caught here.
                        findViewById<TextView>(R.id.notLoadedMsg)!!.text = MimeUtility.decodeText(mailInfo.subject)
                        findViewById<TextView>(R.id.rightText)!!.text = StringUtils.clip(mailInfo.abstractStr, 0, 40)
                        findViewById<ColorHeaderView>(R.id.userHeaderImage)!!.apply {
                            setData(
                                nickName.orEmpty(),
                                contract?.mailAddress.orEmpty(),
                                contract?.avatarColor,
                                contract?.avatarImage
                            )
                            setTextSize(26f)
                            setOnClickListener(MailListClickListener(0, holder, this@MailListAdapter))
                        }
                        findViewById<ImageView>(R.id.favorite)!!.setOnClickListener(AdapterClickListener(holder,this@MailListAdapter,0))
                        setOnClickListener(DialogClickListener3(1, holder, this@MailListAdapter))
                    }
                }

                else -> {
                    val headerItem = mailList[position] as ListItem
                    itemView.apply {
                        findViewById<TextView>(R.id.headerText1)!!.text = headerItem.text
                        // The month checkbox is always hidden in this list.
                        findViewById<View>(R.id.monthCheck)!!.setVisibleOrGone(false)
                    }
                }
            }
        }
    }



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Must agree with onBindViewHolder. Only 0 gets the mail row layout, and every other type
        // gets the header layout.
        return if (viewType==0) {
            AccountViewHolder(R.layout.mail_state_more, parent)
        }else {
            AccountViewHolder(R.layout.mail_state_recommend, parent)
        }
    }

    override fun getItemCount(): Int {
        return mailList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A type of 0 on an item that is not a MailDetailInfo makes the bind cast throw.
        return mailList[position].type
    }
}
