/*
 * Holds mnemonic words in slot order and, in editable mode, colours each slot against
 * expectedWords. The verify screen fills expectedWords first and then fills the slots. Read-only
 * mode only sets the text.
 */
package com.game.mail.models.wallet.mnemonics

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.createViewHolderFactory
import app.databinding.ConstraintIconTextBinding
import viewholder.BindingViewHolder
import com.game.mail.dialog.IndexedClickListener
import com.game.mail.extension.setVisibleOrGone

// Adapter to show the mnemonics list
internal class MnemonicsAdapter(val editable: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val words = ArrayList<String>()
  var onWordEdited: ((position: Int, word: String) -> Unit)? = null

  /**
   * Stays empty unless a caller fills it; with no expected words, hasMismatch returns false and
   * every editable word is coloured as wrong.
   */
  val expectedWords by lazy { mutableListOf<String>() }

  fun setWords(newWords: List<String>) {
    words.clear()
    words.addAll(newWords)
    notifyDataSetChanged()
  }

  /**
   * Empty slots are skipped, so a partly filled list is not a mismatch. With expected [a, b], the
   * words ["a", ""] give false and ["c", ""] give true.
   */
  fun hasMismatch(): Boolean {
    for ((index, w) in expectedWords.withIndex()) {
      val current = words.getOrNull(index) ?: ""
      if (current.isNotEmpty() && current != w) {
        return true
      }
    }

    return false
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val holder = parent.createViewHolderFactory(MnemonicsItemInflater)
    // The listener is tied to the holder, so the icon acts on whichever slot the holder shows when
    // it is clicked.
    holder.dataBinding.iconView.setOnClickListener(IndexedClickListener(3, this, holder))
    return holder
  }

  override fun getItemCount(): Int = words.size

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    (holder as BindingViewHolder<ConstraintIconTextBinding>)
      .bind(words[position], position, isEditing = editable)
  }

  private fun BindingViewHolder<ConstraintIconTextBinding>.bind(
    word: String,
    index: Int,
    isEditing: Boolean
  ) {
    dataBinding.run {
      textView.text = word

      if (isEditing) {
        val expected = (expectedWords.getOrNull(index) ?: "") == word
        // An empty slot never matches a non-empty expected word, so it gets the error colour, but
        // its icon stays hidden because it has no text.
        iconView.setVisibleOrGone(word.isNotEmpty() && !expected)
        textView.setTextColor(Color.parseColor(if (expected) "#ff444559" else "#FFFF3030"))
      }
    }
  }
}
