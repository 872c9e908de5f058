/*
 * Shows the friend avatars in a RecyclerView from the items list, optionally followed by one
 * footer cell when hasFooter is set. Each friend cell shows either a circle-cropped icon or a
 * coloured nickname badge, plus a status dot. The footer cell hides those views and shows only a
 * localized label. Clicks go through onItemClickListener, which is attached when a holder is
 * created.
 */
package com.game.mail.models.niefantuan

import com.bumptech.glide.request.RequestOptions
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import app.databinding.ItemNieFanTuanFriendAvaterBinding
import app.mail.core.AppState
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.dialog.DialogClickListener4
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.net.response.MyUserFriendBean
import com.game.mail.utils.MailUtils
import viewholder.createViewHolderFactory

class FriendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<MyUserFriendBean>()

    var hasFooter = false
    /**
     * Read only in onCreateViewHolder, so holders created before this is set keep a null click
     * listener.
     */
    var onItemClickListener: ((View) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder<*>
        // With 3 items and a footer, itemCount is 4 and only position 3 is the footer.
        val isLast = hasFooter && position == itemCount - 1
        val binding = viewHolder.dataBinding as ItemNieFanTuanFriendAvaterBinding
        // Invisible rather than gone, so the footer cell keeps the same size as an avatar cell.
        binding.ivAvatar.setVisibleOrInvisible(!isLast)
        binding.ivStatus.setVisibleOrInvisible(!isLast)
        binding.tvAvatarColor.setVisibleOrInvisible(!isLast)

        // Stays empty for friend rows, which clears the footer label from a recycled holder.
        var content = ""
        if (isLast) {
            content = AppState.language.allSearchStr
        } else {
            val item = items[position]
            // An empty icon URL falls back to the nickname drawn on a coloured background.
            val hasAvatar = item.icon.isNotEmpty()
            if (hasAvatar) {
                Glide.with(viewHolder.itemView).load(item.icon).apply(RequestOptions.circleCropTransform().error(R.drawable.default_head_image).placeholder(R.drawable.default_head_image)).into(binding.ivAvatar)
                binding.ivAvatar.setVisibleOrInvisible(true)
                binding.tvAvatarColor.setVisibleOrGone(false)
            } else {
                binding.ivAvatar.setVisibleOrInvisible(false)
                binding.tvAvatarColor.setVisibleOrGone(true)
                binding.tvAvatarColor.text = item.nick_name
                binding.tvAvatarColor.background = MailUtils.createColorDrawable(item.icon_color)
            }
            // Status 1 shows a green dot, and any other value shows a red one.
            binding.ivStatus.setImageResource(if (item.status == 1) R.drawable.shape_circle_green else R.drawable.shape_circle_red)
        }

        binding.tvAll.text = content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = parent.createViewHolderFactory(ItemNieFanTuanFriendAvaterBinding::inflate).apply {
        itemView.setOnClickListener(onItemClickListener?.let { DialogClickListener4(it, 5) })
    }

    /**
     * Counts one extra position for the footer, which has no entry in items.
     */
    override fun getItemCount(): Int = items.size + if (hasFooter) 1 else 0
}
