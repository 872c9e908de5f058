/*
 * Shows a ranked list of countries, one row per entry in the public items list, where a row's
 * position is its rank. The first three positions show a medal image and hide the number text;
 * every later position shows position plus one as text. The name language is picked once, on the
 * first bind, from isChinese(). Callers fill items and then notify the adapter themselves.
 */
package com.game.mail.models.niefantuan.leaderboard.country

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mail.core.isChinese
import viewholder.BindingViewHolder
import viewholder.createViewHolderFactory
import com.game.mail.R
import app.databinding.ItemNieFanTuanAreaLeaderboardBinding
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.models.local.CountryCodeBean

class CountryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled and cleared by the owning fragment; the adapter only reads it, so every change needs
     * a notify call.
     */
    val items = ArrayList<CountryCodeBean>()
    private val showChineseNames by lazy { isChinese() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return parent.createViewHolderFactory(ItemNieFanTuanAreaLeaderboardBinding::inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<*>).run {
            val binding = this.dataBinding as ItemNieFanTuanAreaLeaderboardBinding

            // Both views are set on every bind because holders are recycled; ivNo keeps its space
            // for later ranks, while tvNo is removed for the top three.
            binding.ivNo.setVisibleOrInvisible(position < 3)
            binding.tvNo.setVisibleOrGone(position > 2)

            when (position) {
                0 -> {
                    binding.ivNo.setImageResource(R.mipmap.ic_leaderboard_1)
                }
                1 -> {
                    binding.ivNo.setImageResource(R.mipmap.ic_leaderboard_2)
                }
                2 -> {
                    binding.ivNo.setImageResource(R.mipmap.ic_leaderboard_3)
                }
                else -> {
                    // Rank is one-based, so position 3 shows "4".
                    binding.tvNo.text = (position + 1).toString()
                }
            }

            val countryCodeBean = items[position]
            val emoji = countryCodeBean.emoji
            binding.tvEmoji.text = emoji

            // Uses the Chinese or English entry of the bean, depending on the cached flag.
            binding.tvCountry.text = if (showChineseNames) {
                countryCodeBean.zh.displayCountry
            } else {
                countryCodeBean.en.displayCountry
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
