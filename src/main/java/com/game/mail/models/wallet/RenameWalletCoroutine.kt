/*
 * Renames the current wallet in the database and emits true only if at least one row changed. If
 * there is no cached or refreshed current wallet, it emits false.
 */
package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope
import com.game.mail.models.wallet.db.entity.WalletView

class RenameWalletCoroutine(val viewModel: WalletViewModel, val newName: String) {
    suspend operator fun LiveDataScope<Boolean>.invoke() {
        val currentWallet: WalletView? =
            viewModel.currentWallet.value ?: viewModel.updateCurrentWallet()
        currentWallet?.let { wcv ->
            // Rename the wallet itself
            val walletEntity = wcv.walletEntity
            val updateCount =
                viewModel.dao.updateWalletName(id = wcv.walletEntity.walletId, newName)
            // Copies the new name onto the in-memory entity only after the database row has
            // actually changed.
            if (updateCount > 0) {
                walletEntity.name = newName
            }
            // Returns true on success, false otherwise
            emit(updateCount > 0)
            return
        }
        emit(false)
    }
}
