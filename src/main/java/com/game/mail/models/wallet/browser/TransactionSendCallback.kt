/*
 * Runs after the password dialog for a page's signTransaction request. On confirmation it builds
 * SendTransactionFunction from the request fields and the fragment's view model; a refusal sends
 * nothing from here.
 */
package com.game.mail.models.wallet.browser

import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.game.mail.models.wallet.SendTransactionFunction
import kotlinx.coroutines.Dispatchers
import java.math.BigInteger

class TransactionSendCallback(
  private val fragment: Web3BrowserFragment,
  private val data: String,
  private val from: String,
  private val gasLimit: String,
  private val gasPrice: String,
  private val to: String,
  private val value: BigInteger,
  private val requestId: Long) : Function1<Boolean, Unit> {

  override fun invoke(confirmation: Boolean) {
    if (confirmation) {
      val coroutine = SendTransactionFunction(
        fragment.viewModel, data, from, gasLimit, gasPrice, to, value
      )
      // The send runs on the IO dispatcher once observed, and its result goes to
      // SignResultCallback with requestId, observed only while the fragment's view is alive.
      liveData(Dispatchers.IO) { with(coroutine) { invoke() } }.observe(
          fragment.viewLifecycleOwner,
          Observer(
              SignResultCallback(fragment, requestId)
          )
      )
    }
  }
}
