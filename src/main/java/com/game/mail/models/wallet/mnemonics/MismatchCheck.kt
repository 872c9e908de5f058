/*
 * Wraps inputAdapter.hasMismatch of a MnemonicsVerifyFragment as a no-argument function, reading
 * inputAdapter afresh on every call.
 */
package com.game.mail.models.wallet.mnemonics

internal class MismatchCheck(private val fragment: MnemonicsVerifyFragment) : () -> Boolean {
  /**
   * Delegates to hasMismatch, so it returns true only while some filled slot holds the wrong word.
   */
  override fun invoke(): Boolean = fragment.inputAdapter.hasMismatch()
}
