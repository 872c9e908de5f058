/*
 * Shows transfer history records as a list, with the recipient as each row's title and the
 * record's timestamp, formatted by a shared date pattern, as its subtitle. Callers fill the public
 * items list and must notify the adapter themselves. Row clicks go to a ListItemClickListener
 * built with code 2, this adapter and the holder.
 */
package com.game.mail.models.wallet.home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.createViewHolderFactory
import app.databinding.LinearCaptionBinding
import viewholder.BindingViewHolder
import com.game.mail.dialog.ListItemClickListener
import com.game.mail.models.wallet.db.entity.TransferHistoryEntity
import java.text.SimpleDateFormat

class TransferHistoryAdapter(
  val onItemClick: (TransferHistoryEntity) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val items = ArrayList<TransferHistoryEntity>()
  /**
   * Created on first bind and reused for every row, using the device's default locale and time
   * zone.
   */
  val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss") }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder = parent.createViewHolderFactory(TransferItemBindingInflater)
    .apply {
      // The listener gets the holder rather than a fixed position, so it can work out which row
      // was tapped at click time.
      itemView.setOnClickListener(ListItemClickListener(2, this@TransferHistoryAdapter, this))
    }

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    (holder as BindingViewHolder<LinearCaptionBinding>)
      .bind(items[position])
  }

  private fun BindingViewHolder<LinearCaptionBinding>.bind(item: TransferHistoryEntity) {
    dataBinding.run {
      titleText.text = item.to
      subtitleText.text = dateFormat.format(item.timeStamp)
    }
  }
}
