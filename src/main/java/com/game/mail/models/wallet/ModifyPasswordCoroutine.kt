/*
 * Checks the old password against the current wallet and, if the new one differs, changes it and
 * saves the result, emitting true or false to the LiveData builder that runs this. A missing
 * wallet, a wrong old password or a failed change or save posts a failure message to statusMessage
 * and emits false.
 */
package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope
import app.mail.core.AppState

suspend fun LiveDataScope<Boolean>.modifyPassword(
    viewModel: WalletViewModel, oldPassword: String, password: String
) {
    var view = viewModel.currentWallet.value
    // Loads the wallet when none is cached yet.
    if (view == null) view = viewModel.updateCurrentWallet()
    val wallet = view?.walletEntity
    val statusMessage = viewModel.statusMessage
    val language = AppState.language
    val updated: Boolean
    if (wallet != null) {
        val dPassword = wallet.dPassword
        if (dPassword != oldPassword) {
            statusMessage.postValue(language.PASSWORD_ERROR_TIP_STR)
            emit(false)
        } else if (dPassword == password) {
            emit(true)
        } else {
            if (viewModel.walletUtil.changePassword(wallet, password)) {
                updated = viewModel.dao.updateWalletKeystore(
                    wallet.walletId, wallet.password, wallet.keystorePath
                ) > 0
                emit(updated)
                if (!updated) statusMessage.postValue(language.modifyFailureStr)
            } else {
                statusMessage.postValue(language.modifyFailureStr)
                emit(false)
            }
        }
    } else {
        statusMessage.postValue(language.modifyFailureStr)
        emit(false)
    }
}
