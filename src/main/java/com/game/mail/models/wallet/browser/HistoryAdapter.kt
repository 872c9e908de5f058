/*
 * Shows browser history entries in a list whose first row also carries a header with a title and
 * an optional delete icon. Callers fill items directly, and each row loads the entry's icon with
 * Glide and shows its name and url. View holders get their click listeners once at creation, so
 * the listeners must find their row when the click happens.
 */
package com.game.mail.models.wallet.browser

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import app.databinding.LinearHeaderBinding
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.dialog.MultiActionClickListener2
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.account.detail.ClickDispatcher
import com.game.mail.models.wallet.db.entity.BrowserHistoryEntity
import com.game.mail.utils.MailUtils
import viewholder.createViewHolderFactory

class HistoryAdapter(
    val title: String,
    val onItemClick: (BrowserHistoryEntity) -> Unit,
    val onItemLongClick: (BrowserHistoryEntity) -> Unit,
    val showDelete: Boolean,
    val onClickListener: ((HistoryAdapter) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Mutable list filled by callers; RecyclerView only redraws after a matching notify call on
     * this adapter.
     */
    val items by lazy { ArrayList<BrowserHistoryEntity>() }
    /**
     * Corner radius for icons, 8dp converted to pixels once, on first bind.
     */
    private val radiusPx by lazy { MailUtils.dpToPx(8f) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder<*>).dataBinding
        binding as LinearHeaderBinding
        // Set on every bind, not only for row 0, so a recycled first-row view loses its header
        // when it is reused lower down.
        binding.footerLayout.setVisibleOrGone(position == 0)
        if (position == 0) {
            binding.subtitleText.setText(title)
            binding.iconView.setVisibleOrGone(showDelete)
        }
        val item = items[position]
        // Rounds the icon by radiusPx truncated to whole pixels; a failed load shows the default
        // avatar.
        Glide.with(holder.itemView)
            .load(item.iconUrl)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(radiusPx.toInt())
		        ).error(R.drawable.icon_avatar_default))
            .into(binding.badgeImage)
        binding.titleText.setText(item.name)
        binding.actionText.setText(item.url)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = parent.createViewHolderFactory(LinearHeaderBinding::inflate)
        val binding = holder.dataBinding as LinearHeaderBinding
        // Listeners are attached once per holder rather than per bind.
        binding.iconView.setOnClickListener(ClickDispatcher(this, 10))
        binding.contentLayout.setOnClickListener(
            MultiActionClickListener2(
                3,
                this,
                holder
            )
        )
        binding.contentLayout.setOnLongClickListener(HistoryLongClickListener(this, holder))
        return holder
    }

    override fun getItemCount(): Int = items.size
}
