/*
 * Emits browser history rows from the view model's dao, choosing one of two queries by
 * isRecommend.
 */
package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope

class BrowserHistoryCollector(
    val isRecommend: Boolean,
    private val viewModel: WalletViewModel,
    private val chainName: String
) {
    suspend fun LiveDataScope<Any?>.collect() {
        // When isRecommend is false, this emits the unfiltered list; otherwise it emits the
        // history for chainName.
        if (!isRecommend)
            emit(viewModel.dao.getRecommendedBrowserHistories())
        else
            emit(
                viewModel.dao.getRecommendedBrowserHistory(
                    chainName,
                    true
                )
            )
    }
}
