/*
 * Fetches recent transfers from the view model's dao, passing 10, and emits the result as it is
 * into an untyped LiveData scope.
 */
package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope

class GetTransferHistoryCoroutine(private val viewModel: WalletViewModel) {

    suspend operator fun invoke(scope: LiveDataScope<Any>) {
        val recentTransfers = viewModel.dao.getRecentTransfers(10)
        scope.emit(recentTransfers)
    }
}
