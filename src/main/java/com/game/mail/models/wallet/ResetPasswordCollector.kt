package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope
import app.mail.core.AppState

/**
 * Handles WalletViewModel#resetPassword.
 *
 * Emits true when the [password] equals the wallet's current one, or when the
 * wallet's password and keystore path were updated in the database.
 * Emits false when:
 *   - no current wallet can be resolved (neither from LiveData nor after
 *     refreshing it), or
 *   - the provided mnemonic does not match the wallet's mnemonic, or
 *   - re-encrypting the keystore with the new password fails, or
 *   - the database update changed no row.
 */
internal suspend fun LiveDataScope<Boolean>.resetPassword(
    viewModel: WalletViewModel,
    mnemonics: String,
    password: String
) {
    // Falls back to refreshing the current wallet when the LiveData holds no value yet.
    val currentWallet = viewModel.currentWallet.value ?: viewModel.updateCurrentWallet()
    val walletEntity = currentWallet?.walletEntity
    if (walletEntity == null) {
        viewModel.statusMessage.postValue(AppState.language.modifyFailureStr)
        emit(false)
        return
    }

    // The supplied mnemonic must match the wallet's.
    if (walletEntity.dMnemonic != mnemonics) {
        viewModel.statusMessage.postValue(AppState.language.mnemonicsTipStr)
        emit(false)
        return
    }

    // The same password counts as success without any database write.
    if (walletEntity.dPassword == password) {
        emit(true)
        return
    }

    // The update writes the entity's own password and keystorePath fields, not the password
    // argument.
    if (viewModel.walletUtil.changePassword(walletEntity, password)) {
        val updatedRows = viewModel.dao.updateWalletKeystore(
            walletEntity.walletId,
            walletEntity.password,
            walletEntity.keystorePath
        )
        val success = updatedRows > 0
        // The result is emitted before the failure message is posted.
        emit(success)
        if (!success) {
            viewModel.statusMessage.postValue(AppState.language.modifyFailureStr)
        }
    } else {
        viewModel.statusMessage.postValue(AppState.language.modifyFailureStr)
        emit(false)
    }
}
