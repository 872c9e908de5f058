/*
 * Handles a tap on a word chip by placing the word in the first empty input slot and then updating
 * the error label. If every slot is full, the word is dropped but the label is still rechecked.
 */
package com.game.mail.models.wallet.mnemonics

import com.game.mail.extension.setVisibleOrInvisible

internal class OriginalMnemonicsClickHandler(private val fragment: MnemonicsVerifyFragment) : (Int, String) -> Unit {
  override fun invoke(
    position: Int,
    word: String
  ) {
    val inputAdapter = fragment.inputAdapter
    // Put the word into the first empty slot
    for ((i, s) in inputAdapter.words.withIndex()) {
      if (s.isEmpty()) {
        inputAdapter.words[i] = word
        inputAdapter.notifyItemChanged(i)
        break
      }
    }

    fragment.binding.tvError.setVisibleOrInvisible(fragment.inputAdapter.hasMismatch())
  }
}
