package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope

/**
 * Handles WalletViewModel#rememberMnemonics.
 *
 * Returns true if:
 *   - There is no current wallet, OR
 *   - The wallet's mnemonics are already backed up, OR
 *   - The backup was just updated successfully in the local database.
 *
 * Marks [WalletEntity.backupMnemonic] = true only when a database row was
 * actually updated.
 */
internal suspend fun LiveDataScope<Boolean>.rememberMnemonics(viewModel: WalletViewModel) {
    val walletEntity = viewModel.currentWallet.value?.walletEntity

    if (walletEntity == null || walletEntity.backupMnemonic) {
        emit(true)
        return
    }

    // The update is keyed by the wallet address. Zero rows means nothing was marked.
    val updatedRows = viewModel.dao.updateBackupMnemonic(walletEntity.address)

    val backupSucceeded = updatedRows > 0
    if (backupSucceeded) {
        // The cached entity is updated too, so a later call returns early without touching the
        // database.
        walletEntity.backupMnemonic = true
    }
    emit(backupSucceeded)
}
