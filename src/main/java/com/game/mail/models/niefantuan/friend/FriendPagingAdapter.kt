/*
 * Paging adapter for the friend list, where each row shows an avatar, name, status icon, address
 * and a poke button. A remote avatar is loaded with Glide, and without one a coloured text badge
 * is shown instead. Rows are created by FriendItemBindingInflater, and each poke button gets its
 * click listener once, when the holder is created. A bind that carries any payload marks the item
 * as poked and redraws only the button, while DIFF_CALLBACK compares uid, status and poke_switch
 * to decide which rows need a rebind. Badge backgrounds are cached by lowercase colour string and
 * shared by every row.
 */
package com.game.mail.models.niefantuan.friend

import com.bumptech.glide.request.RequestOptions
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.dialog.CopyClickListener
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.net.response.MyUserFriendBean
import com.game.mail.utils.MailUtils
import app.mail.core.AppState
import databinding.ItemNieFanTuanFriendBinding
import java.util.Locale
import text.StringUtils
import viewholder.BindingViewHolder
import viewholder.createViewHolderFactory

class FriendPagingAdapter(
    val onPokeClick: (Int, MyUserFriendBean?) -> Unit
) : PagingDataAdapter<MyUserFriendBean, BindingViewHolder<ItemNieFanTuanFriendBinding>>(DIFF_CALLBACK) {
    /**
     * list 里面的元素增加或者删除，要注意payloads
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNieFanTuanFriendBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind; any non-empty list is treated as a poke
        // update, and its contents are not inspected.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // 更新状态为戳戳
            val item = getItem(position)
            item?.apply {
                // This sets the field on the held item itself, so a later full bind of the same
                // instance also shows the poked label.
                poke_switch = 1
            }
            bindPokeButton(holder, item)
        }
    }

    companion object {
        @JvmStatic
        fun bindPokeButton(holder: BindingViewHolder<ItemNieFanTuanFriendBinding>, friend: MyUserFriendBean?) {
            val text = holder.dataBinding.tvPoke
            // Status 1 takes precedence: the button is disabled, shows the green in-progress label
            // and ignores poke_switch. Otherwise the button is grey and is enabled only when
            // poke_switch is not 1. A null friend falls into the else branch and gets the enabled
            // poke label.
            val textColor = if (friend?.status == 1) {
                text.isEnabled = false
                text.text = AppState.language.nieFanTuaningStr
                "#FF44BE98"
            } else {
                val hasChoued = friend?.poke_switch == 1
                if (hasChoued) {
                    text.isEnabled = false
                    text.text = AppState.language.cellChouedStr
                } else {
                    text.isEnabled = true
                    text.text = AppState.language.cellChuoStr
                }
                "#FFB4A9A3"
            }
            text.setTextColor(Color.parseColor(textColor))
        }

        /**
         * Contents count as equal when uid, status and poke_switch match, so a change to name,
         * icon or address alone does not rebind the row.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MyUserFriendBean>() {
            override fun areItemsTheSame(oldItem: MyUserFriendBean, newItem: MyUserFriendBean): Boolean {
                return oldItem.uid == newItem.uid
            }

            override fun areContentsTheSame(oldItem: MyUserFriendBean, newItem: MyUserFriendBean): Boolean {
                return oldItem.uid == newItem.uid && oldItem.status == newItem.status &&
                        oldItem.poke_switch == newItem.poke_switch
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemNieFanTuanFriendBinding> {
        val holder = parent.createViewHolderFactory(FriendItemBindingInflater)
        holder.dataBinding.tvPoke.setOnClickListener(CopyClickListener(2, holder, this))
        return holder
    }

    /**
     * Keys are lowercased, so "#FFAA00" and "#ffaa00" share one drawable; nothing in this adapter
     * ever removes entries.
     */
    private val drawableCache = LinkedHashMap<String, GradientDrawable>()

    override fun onBindViewHolder(holder: BindingViewHolder<ItemNieFanTuanFriendBinding>, position: Int) {
        // With one item, position 0 gets the single background. With five items, position 0 gets
        // the first background, position 4 gets the last, and positions 1 to 3 are set to plain
        // white.
        val bgRes = if (position == 0 && position == itemCount - 1) {
            R.drawable.item_conversation_single_background
        } else if (position == 0) {
            R.drawable.item_conversation_first_background
        } else if (position == itemCount - 1) {
            R.drawable.item_conversation_last_background
        } else {
            null
        }
        if (bgRes != null) {
            holder.itemView.setBackgroundResource(bgRes)
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE)
        }

        val friend = getItem(position)
        val icon = friend?.icon ?: ""
        holder.dataBinding.run {
            // A null friend also has an empty icon, so it takes this path with no badge text and
            // no background.
            if (icon.isEmpty()) {
                ivAvatar.setVisibleOrInvisible(false)
                tvAvatar.setVisibleOrInvisible(true)
                tvAvatar.text = friend?.nick_name
                val iconColor = friend?.icon_color
                tvAvatar.background = if (friend == null || iconColor == null) null else {
                    drawableCache.getOrPut(iconColor.lowercase(Locale.ROOT)) {
                        MailUtils.createColorDrawable(iconColor)
                    }
                }
            } else {
                ivAvatar.setVisibleOrInvisible(true)
                tvAvatar.setVisibleOrInvisible(false)
                Glide.with(holder.itemView).load(friend?.icon)
                    .apply(RequestOptions.circleCropTransform().error(2131689599).placeholder(2131689599))
                    .into(ivAvatar)
            }
            tvName.text = friend?.nick_name
            ivStatus.setImageResource(if (friend?.status == 1) R.drawable.riping else R.drawable.weisongda)
            // A null mail_address makes the let return null, which shows as "@null".
            tvAddress.text = "@${friend?.mail_address?.let { StringUtils.formatAccount(it) }}"
        }

        // The button is drawn by the same routine the payload path uses, so both binds label it
        // the same way.
        bindPokeButton(holder, friend)
    }

}
