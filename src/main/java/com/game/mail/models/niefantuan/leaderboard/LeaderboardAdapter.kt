/*
 * Binds leaderboard rows. Each row gets a rank badge (an image for the first three positions, a
 * number after that), an avatar, the nickname, the integral, the country emoji and a highlight
 * when the row is the signed-in account. The avatar is either loaded by Glide from the icon URL or
 * drawn as the nickname over a colored background. Callers fill `items` directly and then notify
 * the adapter themselves. Colored backgrounds are cached, so each distinct color creates one
 * drawable that is shared by every row using it.
 */
package com.game.mail.models.niefantuan.leaderboard

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemNieFanTuanTotalLeaderboardBinding
import com.bumptech.glide.request.RequestOptions
import app.mail.core.AccountSession
import viewholder.BindingViewHolder
import com.bumptech.glide.Glide
import com.game.mail.R
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.net.response.NieFanTuanIntegralRankingBean
import com.game.mail.utils.MailUtils
import java.util.Locale
import viewholder.createViewHolderFactory

class LeaderboardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<NieFanTuanIntegralRankingBean> = mutableListOf()

    /**
     * The key is the lower-cased color string, so "#FF0000" and "#ff0000" share one drawable.
     * Entries are never removed, so the map grows with each distinct color.
     */
    val drawableCache = mutableMapOf<String, GradientDrawable>()

    /**
     * This is lazy, so the uid is read once on the first bind. A later account switch is not seen
     * by this adapter instance.
     */
    val currentUid by lazy { AccountSession.currentAccount.mailAccountEntity?.uid }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return parent.createViewHolderFactory(LeaderboardItemBindingInflater)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as BindingViewHolder<*>
        val b = h.dataBinding as ItemNieFanTuanTotalLeaderboardBinding

        val ivNo = b.ivNo
        val tvNo = b.tvNo

        // Positions 0 to 2 hide the number text and show the image badge. Later positions keep the
        // badge's space empty and show a one-based number, so position 5 shows "6".
        ivNo.setVisibleOrInvisible(position < 3)
        tvNo.setVisibleOrGone(position > 2)

        when (position) {
            0 -> ivNo.setImageResource(R.mipmap.ic_first)
            1 -> ivNo.setImageResource(R.mipmap.ic_second)
            2 -> ivNo.setImageResource(R.mipmap.ic_third)
            else -> tvNo.text = (position + 1).toString()
        }

        val item = items[position]

        val icon = item.icon
        val ivAvatar = b.ivAvatar
        val tvAvatar = b.tvAvatar
        // An empty icon string selects the text avatar. Both visibilities are set in each branch
        // because recycled holders may still carry the other state.
        if (icon.isEmpty()) {
            ivAvatar.setVisibleOrInvisible(false)
            tvAvatar.setVisibleOrInvisible(true)
            tvAvatar.text = item.nick_name
            val iconColor = item.icon_color
            var d = drawableCache[iconColor.lowercase(Locale.ROOT)]
            if (d == null) {
                d = MailUtils.createColorDrawable(iconColor)
                drawableCache[iconColor.lowercase(Locale.ROOT)] = d
            }
            tvAvatar.background = d
        } else {
            ivAvatar.setVisibleOrInvisible(true)
            tvAvatar.setVisibleOrInvisible(false)
            // The same error image serves as both placeholder and failure image, so a slow or
            // broken load looks the same.
            Glide.with(h.itemView)
                .load(icon)
                .apply(RequestOptions().error(R.mipmap.ic_placeholder_error).placeholder(R.mipmap.ic_placeholder_error))
                .into(ivAvatar)
        }

        b.tvNickname.text = item.nick_name
        b.tvIntegral.text = item.sum_integral
        b.tvCountry.text = item.countryBean?.emoji.orEmpty()

        // Highlight the row of the signed-in account
        if (currentUid == null || item.uid != currentUid) {
            // Holders are recycled, so the transparent background must be set explicitly.
            // Otherwise a reused row that was highlighted would keep the highlight.
            h.itemView.setBackgroundColor(Color.TRANSPARENT)
        } else {
            h.itemView.setBackgroundResource(R.drawable.bg_nie_fan_tuan_leaderboard_bar_self)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
