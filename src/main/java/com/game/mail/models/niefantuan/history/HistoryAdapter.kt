/*
 * Renders paged history entries as list rows, each showing a title, time, type label and a signed
 * point amount. Paging supplies items by position. Rows at the ends of this adapter's own range
 * get head or tail backgrounds so the block reads as one card. The sign and color of the amount
 * follow the entry type.
 */
package com.game.mail.models.niefantuan.history

import android.graphics.Color
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.game.mail.R
import app.databinding.ItemNieFanTuanHistoryBinding
import viewholder.BindingViewHolder
import app.mail.core.AppState
import com.game.mail.net.response.HistoryBean
import com.game.mail.utils.MailUtils
import viewholder.createViewHolderFactory

class HistoryAdapter : PagingDataAdapter<HistoryBean, RecyclerView.ViewHolder>(ITEM_CALLBACK) {

  companion object {
    /**
     * Items and contents both count as equal when their ids match.
     */
    val ITEM_CALLBACK: DiffUtil.ItemCallback<HistoryBean> = object : DiffUtil.ItemCallback<HistoryBean>() {
      override fun areContentsTheSame(oldItem: HistoryBean, newItem: HistoryBean): Boolean = oldItem.id == newItem.id

      override fun areItemsTheSame(oldItem: HistoryBean, newItem: HistoryBean): Boolean = oldItem.id == newItem.id
    }
  }

  val positiveColor by lazy { Color.parseColor("#FFFF8167") }
  val negativeColor by lazy { Color.parseColor("#FFB4A9A3") }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as BindingViewHolder<*>
    val itemView = holder.itemView
    // Position and itemCount belong to this adapter, not the combined list. With 3 items, rows 0,
    // 1 and 2 get head, white and tail. A lone item gets head_tail.
    when {
      position == 0 && position == (itemCount - 1) -> {
        itemView.setBackgroundResource(R.drawable.bg_history_head_tail)
      }

      position == 0 -> {
        itemView.setBackgroundResource(R.drawable.bg_history_head)
      }

      position != itemCount - 1 -> {
        itemView.setBackgroundColor(Color.WHITE)
      }

      else -> {
        itemView.setBackgroundResource(R.drawable.bg_history_tail)
      }
    }
    val itemBinding = holder.dataBinding as ItemNieFanTuanHistoryBinding
    itemBinding.titleText.text = AppState.language.fanTuanStr

    val item = getItem(position)
    // A null item, as paging gives for a placeholder, or any formatting exception leaves the time
    // blank.
    try {
      itemBinding.timeText.text = if (item != null) MailUtils.formatMailTime(item.created_at * 1000) else ""
    } catch (e: Exception) {
      itemBinding.timeText.text = ""
    }

    //1每日获得、2好友奖励、3兑换NFT、4邀请码奖励
    val isNegative = item?.signin_type == 3

    val type = when (item?.signin_type) {
      1 -> AppState.language.dailyAcquisitionStr
      2 -> AppState.language.friendRewardStr
      3 -> AppState.language.NFTExchangeStr
      4 -> AppState.language.inviteCodeRewardStr
      else -> ""
    }
    itemBinding.typeText.text = type

    val textColor = if (isNegative) { negativeColor } else { positiveColor }
    itemBinding.integralText.setTextColor(textColor)
    itemBinding.titleText.setTextColor(textColor)
    // Type 3 with integral 50 gives "-50 ", and a null item gives "+ ". The trailing space is
    // always kept.
    itemBinding.integralText.text = "${if (isNegative) { "-" } else { "+" }}${item?.integral ?: ""} "
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = parent.createViewHolderFactory(ItemNieFanTuanHistoryBinding::inflate)

}
