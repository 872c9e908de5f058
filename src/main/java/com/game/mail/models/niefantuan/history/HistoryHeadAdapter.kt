/*
 * Supplies one fixed header row showing a localized label and an amount string set by its owner.
 */
package com.game.mail.models.niefantuan.history

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemNieFanTuanHistoryHeadBinding
import viewholder.BindingViewHolder
import app.mail.core.AppState
import viewholder.createViewHolderFactory

class HistoryHeadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Plain field: assigning it does not redraw, so callers must notify item 0 afterwards.
   */
  var amountText: String = ""

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as BindingViewHolder<*>
    val itemBinding = holder.dataBinding as ItemNieFanTuanHistoryHeadBinding
    itemBinding.titleText.text = AppState.language.totalFanTuanLeftStr
    itemBinding.valueText.text = amountText
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = parent.createViewHolderFactory(ItemNieFanTuanHistoryHeadBinding::inflate)

  /**
   * Always exactly one row, shown even while amountText is empty.
   */
  override fun getItemCount(): Int = 1

}
