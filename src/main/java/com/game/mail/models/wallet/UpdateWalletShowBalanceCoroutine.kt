/*
 * Stores a wallet's show-balance flag through the view model's DAO, keyed by the entity's wallet
 * id.
 */
package com.game.mail.models.wallet

import com.game.mail.models.wallet.db.entity.WalletEntity

object UpdateWalletShowBalanceCoroutine {
    suspend fun run(viewModel: WalletViewModel, walletEntity: WalletEntity, showBalance: Boolean) {
        viewModel.dao.updateShowBalance(walletEntity.walletId, showBalance)
    }
}
