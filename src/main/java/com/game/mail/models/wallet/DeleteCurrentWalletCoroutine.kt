/*
 * Deletes the current wallet's row and keystore file, loading the wallet if none is cached. Then
 * it stores the first remaining wallet's id, or 0, as the current address and emits whether a row
 * was deleted.
 */
package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope
import com.game.mail.utils.PreferenceStore
import java.io.File

object DeleteCurrentWalletCoroutine {
    suspend fun run(viewModel: WalletViewModel, liveDataScope: LiveDataScope<Boolean>) {
        val wallet = viewModel.currentWallet.value ?: viewModel.updateCurrentWallet()
        if (wallet == null) {
            // Having no current wallet counts as success.
            liveDataScope.emit(true)
            return
        }
        val walletEntity = wallet.walletEntity
        val deleteWallet = viewModel.dao.deleteWallet(walletEntity.walletId)
        val result = deleteWallet > 0
        if (result) {
            // The keystore file is deleted immediately.
            File(walletEntity.keystorePath).delete()
            val view = viewModel.dao.getFirstWalletView()
            PreferenceStore.put("CURRENT_WALLET_ADDRESS", view?.walletEntity?.walletId
                ?: 0L)
        }
        liveDataScope.emit(result)
    }
}
