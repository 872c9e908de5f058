/*
 * Loads one contract balance view and the wallet that owns it from the view model's dao, then
 * emits both as one pair into a LiveData scope so an observer gets them together.
 */
package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope
import com.game.mail.models.wallet.db.entity.WalletContractView
import com.game.mail.models.wallet.db.entity.WalletView

class GetTokenDetailCoroutine(
    private val viewModel: WalletViewModel, private val contractBalanceId: Long
) {

    suspend operator fun invoke(scope: LiveDataScope<Pair<WalletView?, WalletContractView?>>) {
        val contractView = viewModel.dao
            .getWalletContractView(contractBalanceId)
        // An unknown contract id emits (null, null) and skips the wallet lookup.
        if (contractView == null) {
            scope.emit(Pair(null, null))
            return
        }

        val walletId = contractView.contractBalanceEntity.walletId
        val walletView = viewModel.dao.getWalletViewById(walletId)
        if (walletView != null) {
            scope.emit(Pair(walletView, contractView))
        } else {
            scope.emit(Pair(null, contractView))
        }
    }
}
