/*
 * Shows the shuffled mnemonic words as tappable chips. A chip is disabled while its word is in
 * selectedWords. Taps are passed to a SelectClickListener with code 4, this adapter and the
 * holder. The verify screen removes words from selectedWords when slots are edited, and then
 * refreshes the affected chip.
 */
package com.game.mail.models.wallet.mnemonics

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.createViewHolderFactory
import app.databinding.TextPairRootBinding
import viewholder.BindingViewHolder
import com.game.mail.dialog.SelectClickListener

internal class WordChipAdapter(
  internal val words: List<String>,
  val onWordClick: (position: Int, word: String) -> Unit,
  val hasMismatch: () -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Created empty on first access from EmptyListSupplier.
   */
  val selectedWords by lazy(EmptyListSupplier)

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder = parent.createViewHolderFactory(OriginalMnemonicsItemInflater)
    .apply {
      itemView.setOnClickListener(SelectClickListener(4, this@WordChipAdapter, this))
    }

  override fun getItemCount(): Int = words.size

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    (holder as BindingViewHolder<TextPairRootBinding>)
      .bind(words[position])
  }

  private fun BindingViewHolder<TextPairRootBinding>.bind(word: String) {
    // The check is by text, so when a word appears twice, selecting it disables both chips.
    itemView.isEnabled = !selectedWords.contains(word)
    dataBinding.run {
      secondText.text = word
    }
  }
}
