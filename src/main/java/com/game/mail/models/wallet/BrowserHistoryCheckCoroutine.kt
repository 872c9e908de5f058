/*
 * Deletes recommended browser history rows through the view model's DAO and emits true only if
 * more than zero rows went.
 */
package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope

object BrowserHistoryCheckCoroutine {
    suspend fun run(viewModel: WalletViewModel, liveDataScope: LiveDataScope<Boolean>) {
        val deletePic = viewModel.dao.deleteRecommendedBrowserHistory(false)
        val result = if (deletePic > 0) {
            true
        } else {
            false
        }
        liveDataScope.emit(result)
    }
}
