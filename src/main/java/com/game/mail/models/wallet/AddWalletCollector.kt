package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope
import app.mail.core.AppState
import com.game.mail.models.wallet.db.entity.WalletEntity
import com.game.mail.utils.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles WalletViewModel#addWallet.
 *
 * Emits true if the wallet row is inserted and becomes the current wallet:
 *   1. walletEntity is null -> report an error; emit false.
 *   2. Insert succeeds       -> persist the new wallet id under the
 *                              CURRENT_WALLET_ADDRESS preference,
 *                              refresh currentWallet, emit true.
 *   3. Insert fails          -> report an error; emit false.
 *
 * Once an insert was attempted, [selectedWalletEntity] is cleared before
 * emitting the final result, regardless of whether the insert succeeded.
 */
internal suspend fun LiveDataScope<Boolean>.addWallet(
    viewModel: WalletViewModel,
    walletEntity: WalletEntity?
) {
    if (walletEntity == null) {
        viewModel.statusMessage.postValue(AppState.language.walletDataError)
        emit(false)
        return
    }

    // The insert runs on the IO dispatcher. The result is read as the new row id, and a
    // non-positive value counts as failure.
    val newWalletId = withContext(Dispatchers.IO) { viewModel.insertWalletEntity(walletEntity) }

    if (newWalletId > 0) {
        // This stores the numeric wallet id, not an address, despite the key name. It is saved
        // before the current wallet is refreshed.
        PreferenceStore.put("CURRENT_WALLET_ADDRESS", newWalletId)
        viewModel.updateCurrentWallet()
    } else {
        viewModel.statusMessage.postValue(AppState.language.creatWalletFailTipStr)
    }
    // Cleared on both success and failure, before the result is emitted.
    viewModel.selectedWalletEntity.postValue(null)
    emit(newWalletId > 0)
}
