/*
 * Creates a random wallet for the given chain, name and password, marks it as created locally and
 * posts it as the selected wallet. Any exception posts a creation-failure message instead.
 */
package com.game.mail.models.wallet

import app.mail.core.AppState.language
import com.game.mail.models.wallet.db.entity.WalletEntity

class WalletCreateCoroutine(val viewModel: WalletViewModel, val walletName: String, val password: String, val chainId: Long) {
    operator fun invoke() {
        try {
            val walletUtil = viewModel.walletUtil
            val contract: WalletEntity? =
                walletUtil.createRandomWallet(
                    chainId,
                    walletName,
                    password
                )

            // A null result is still posted to selectedWalletEntity.
            contract?.isCreateByLocal = true
            viewModel.selectedWalletEntity.postValue(contract)
        } catch (e: Exception) {
            viewModel.statusMessage.postValue(language.creatWalletFailTipStr)
        }
    }
}
