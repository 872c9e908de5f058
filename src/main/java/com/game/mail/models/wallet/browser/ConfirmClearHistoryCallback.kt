/*
 * Runs after the clear-history confirmation dialog: it always dismisses the dialog, and only a
 * positive answer starts the clear.
 */
package com.game.mail.models.wallet.browser

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.game.mail.models.wallet.BrowserHistoryCheckCoroutine
import kotlinx.coroutines.Dispatchers

class ConfirmClearHistoryCallback(private val fragment: BrowserSearchFragment, private val adapter: HistoryAdapter) :
  Function2<AlertDialog, Boolean, Unit> {

  override fun invoke(dialog: AlertDialog, confirmation: Boolean) {
    dialog.dismiss()
    if (confirmation) {
      val viewModel = fragment.viewModel
      // The liveData block runs on the IO dispatcher once observed; its Boolean result reaches
      // ClearHistoryCallback, and observation stops with the fragment's view lifecycle.
      liveData(Dispatchers.IO) { BrowserHistoryCheckCoroutine.run(viewModel, this) }.observe(
          fragment.viewLifecycleOwner,
          Observer(
              ClearHistoryCallback(adapter)
          )
      )
    }
  }
}
