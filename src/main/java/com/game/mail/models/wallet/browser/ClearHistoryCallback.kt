/*
 * Handles a history-clear result: true empties the adapter's list and redraws it, false shows the
 * delete-failure toast.
 */
package com.game.mail.models.wallet.browser

import app.mail.core.AppState
import com.game.mail.utils.UiUtils

class ClearHistoryCallback(private val adapter: HistoryAdapter) :
    Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        if (success) {
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        } else {
            UiUtils.showToast(AppState.language.deleteFailTipStr)
        }
    }
}
