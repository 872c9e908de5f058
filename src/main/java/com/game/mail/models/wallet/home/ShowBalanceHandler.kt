package com.game.mail.models.wallet.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.o0_2
import com.game.mail.extension.CoroutineExtensions
import com.game.mail.models.wallet.UpdateWalletShowBalanceCoroutine
import com.game.mail.models.wallet.WalletViewModel
import com.game.mail.models.wallet.db.entity.WalletView

class ShowBalanceHandler(val body: WalletHomeFragment) : Function2<WalletView, Boolean, Unit>
{
    /**
     * The update runs in viewModelScope, so it is cancelled if the view model is cleared before it
     * finishes.
     */
    override fun invoke(walletView: WalletView, booleanValue: Boolean) {
        val viewModel: WalletViewModel = body.getWalletViewModel()
        val coroutine = UpdateWalletShowBalanceCoroutine(
            viewModel,
            walletView.walletEntity,
            booleanValue,
            null
        )
        CoroutineExtensions.launch(viewModel.viewModelScope, o0_2.b, 0, coroutine, 2)
    }
}
