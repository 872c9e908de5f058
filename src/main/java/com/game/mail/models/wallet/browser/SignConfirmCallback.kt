/*
 * Answers a personal-sign confirmation: yes signs data with the prefix flag on and sends the hex
 * signature under requestId, no sends the cancel text as an error.
 */
package com.game.mail.models.wallet.browser

import app.mail.core.AppState
import org.web3j.crypto.ECKeyPair

class SignConfirmCallback(
  private val requestId: Long,
  private val fragment: Web3BrowserFragment,
  private val privateKey: ECKeyPair,
  private val data: ByteArray) :
  Function1<Boolean, Unit> {

  private val addPrefix = true

  override fun invoke(confirmation: Boolean) {
    // Clearing initialized first frees the one-dialog guard whichever answer arrives.
    fragment.initialized = false
    if (confirmation) {
      val webView = fragment.webView
      val signHex = fragment.signMessageHex(data, addPrefix, privateKey)
      webView.sendResult(signHex, requestId)
    } else {
      val webView2 = fragment.webView
      val cancelStr = AppState.language.cancelStr
      webView2.sendError(cancelStr, requestId)
    }
  }
}
