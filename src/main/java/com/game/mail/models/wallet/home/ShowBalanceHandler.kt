/*
 * Passes a wallet's entity and a boolean to UpdateWalletShowBalanceCoroutine, run in a coroutine
 * on the view model's scope.
 */
package com.game.mail.models.wallet.home

import androidx.lifecycle.viewModelScope
import com.game.mail.models.wallet.UpdateWalletShowBalanceCoroutine
import com.game.mail.models.wallet.WalletViewModel
import com.game.mail.models.wallet.db.entity.WalletView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowBalanceHandler(val body: WalletHomeFragment) : Function2<WalletView, Boolean, Unit>
{
    override fun invoke(walletView: WalletView, booleanValue: Boolean) {
        val viewModel: WalletViewModel = body.viewModel
        // Dispatchers.IO keeps the work off the main thread, and viewModelScope cancels it when
        // the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            UpdateWalletShowBalanceCoroutine.run(viewModel, walletView.walletEntity, booleanValue)
        }
    }
}
