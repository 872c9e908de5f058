/*
 * Binds mail search results to rows and adds one extra footer row after the last mail, so the item
 * count is the list size plus one and the position equal to the size gets view type 1. Mail rows
 * show sender, subject and abstract with keyword matches turned into HTML color markup by
 * highlightKeyword and parsed back through HtmlCompat. Clicks on avatar, star and row go to
 * listener objects given the holder and this adapter. A Boolean payload, as sent by the fragment
 * after a star toggle, rebinds only the star icon.
 */
package com.game.mail.models.search

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiActionClickListener
import com.game.mail.R
import com.game.mail.dialog.ActionClickListener2
import com.game.mail.dialog.DialogClickListener3
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.attachment.list.mail.AdapterClickListener
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.MailUtils
import com.game.mail.widget.ColorHeaderView
import app.mail.core.AppState
import text.StringUtils
import viewholder.AccountViewHolder

class SearchMailListAdapter(
    var keyword: String,
    val mailList: MutableList<MailDetailInfo>,
    val itemClickListener: (View, Int, MailDetailInfo?) -> Unit
) : RecyclerView.Adapter<AccountViewHolder>() {


    override fun getItemViewType(position: Int): Int {
        // With 3 mails, positions 0 to 2 are mail rows and position 3 is the footer.
        return if (position == mailList.size) 1 else 0
    }

    override fun getItemCount(): Int {
        return mailList.size + 1
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val viewType = holder.itemViewType
        if (viewType == 0) {
            val itemView = holder.itemView
            val queryMailResult = mailList[position]
            val mailEntity = queryMailResult.mailEntity
            val contractEntity = queryMailResult.fromAddress.firstOrNull()?.contractEntity
            val favoriteStar = itemView.findViewById<ImageView>(R.id.star)!!
            favoriteStar.setImageResource(
                if (mailEntity.isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_outline
            )

            val readView = itemView.findViewById<View>(R.id.unreadDot)!!
            readView.setVisibleOrGone(!mailEntity.isReaded)
            val attachmentView = itemView.findViewById<View>(R.id.hasAttachment)!!
            attachmentView.setVisibleOrGone(mailEntity.containsAttachments)

            val nickName = contractEntity?.nickName ?: ""
            val senderName = itemView.findViewById<TextView>(R.id.sender_name)!!
            senderName.text = HtmlCompat.fromHtml(nickName.highlightKeyword(), HtmlCompat.FROM_HTML_MODE_LEGACY)

            val timeString = MailUtils.formatMailTime(mailEntity.sentDate)
            itemView.findViewById<TextView>(R.id.time)!!.text = timeString

            val subjectText = itemView.findViewById<TextView>(R.id.mail_subject)!!
            subjectText.text = HtmlCompat.fromHtml(mailEntity.subject.highlightKeyword(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            val abstractText = itemView.findViewById<TextView>(R.id.mail_abstract)!!
            val t = mailEntity.abstractStr
            // The abstract is matched on its own, unlike the other fields, so that a long text can
            // be shortened around the first case-insensitive match.
            val index = t.indexOf(keyword, ignoreCase = true)
            var mailAbstract: CharSequence = t
            if (index >= 0) {
                val textWidth = abstractText.paint.measureText(t)
                // The whole abstract is highlighted when its measured width fits the view or the
                // match starts within the first ten characters; a match at index 25 in an
                // overflowing abstract goes to the clipped branch instead, where
                // StringUtils.substringFrom receives 22.
                if (textWidth <= abstractText.width || index <= 9) {
                    mailAbstract = HtmlCompat.fromHtml(t.highlightKeyword(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    // Long abstract: keep the first characters and jump to just before the match
                    val tempAbstract = StringUtils.clip(t, 0, 3) + "..." +
                        StringUtils.substringFrom(index - 3, t).highlightKeyword()
                    mailAbstract = HtmlCompat.fromHtml(tempAbstract, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
            // With no match the plain abstract is shown without HTML parsing.
            abstractText.text = mailAbstract
            val avatarView = itemView.findViewById<ColorHeaderView>(R.id.userHeaderImage)!!
            avatarView.setData(
                nickName,
                contractEntity?.mailAddress ?: "",
                contractEntity?.avatarColor,
                contractEntity?.avatarImage
            )
            avatarView.setTextSize(26f)
            avatarView.setOnClickListener(
                AdapterClickListener(
                    holder,
                    this,
                    1
                )
            )
            favoriteStar.setOnClickListener(DialogClickListener3(2, holder, this))
            itemView.setOnClickListener(MultiActionClickListener(5, holder, this))
        } else {
            val itemView = holder.itemView
            val tvServerSearch = itemView.findViewById<TextView>(R.id.server_search)!!
            tvServerSearch.text = AppState.language.serverSearchStr
            itemView.setOnClickListener(ActionClickListener2(this, 8))
        }
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only a Boolean first payload triggers the star-only refresh; any other payload, or none,
        // falls back to a full bind.
        if (payloads.isNotEmpty() && payloads[0] is Boolean) {
            val queryMailResult = mailList[position]
            val mailEntity = queryMailResult.mailEntity
            val favoriteStar = holder.itemView.findViewById<ImageView>(R.id.star)!!
            favoriteStar.setImageResource(
                if (mailEntity.isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_outline
            )
        } else {
            onBindViewHolder(holder, position)
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        return AccountViewHolder(if (viewType == 0) R.layout.search_mail_list_item else R.layout.item_footer, parent)
    }

    // Wraps every case-insensitive match of the keyword in a colored font tag
    fun String.highlightKeyword(): String {
        // The result is built in one pass: text before each match is copied unchanged, and the
        // match itself, keeping its original case from this string, is colored.
        var next = indexOf(keyword, 0, true)
        if (next < 0) {
            return this
        }
        val highlightColor = "#0000FF"
        val highlightLength = StringUtils.colorText(keyword, highlightColor).length
        val keywordLength = keyword.length
        // A step of at least 1 keeps the search moving forward when the keyword is empty.
        val searchStep = keywordLength.coerceAtLeast(1)
        val capacity = length - keywordLength + highlightLength
        if (capacity < 0) {
            throw OutOfMemoryError()
        }
        val stringBuilder = StringBuilder(capacity)
        var previous = 0
        do {
            stringBuilder.append(this, previous, next)
            previous = next + keywordLength
            stringBuilder.append(StringUtils.colorText(subSequence(next, previous), highlightColor))
            // With an empty keyword a match is eventually found at the very end of the string, and
            // this break ends the loop there.
            if (next >= length) {
                break
            }
            next = indexOf(
                keyword,
                next + searchStep,
                true
            )
        } while (next > 0)
        // Copies whatever follows the last match, which is nothing when the string ends with the
        // keyword.
        stringBuilder.append(this, previous, length)
        return stringBuilder.toString()
    }
}
