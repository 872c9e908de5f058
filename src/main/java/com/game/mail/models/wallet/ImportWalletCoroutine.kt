/*
 * Imports a wallet of the given type through walletUtil and emits true only when the insert
 * succeeds. A WalletException posts its own message, and any other exception or an entity with an
 * empty address posts a data error. An address already stored for that chain is rejected with an
 * exists tip. On success the insert result is stored under CURRENT_WALLET_ADDRESS before the view
 * model reloads the current wallet.
 */
package com.game.mail.models.wallet

import androidx.lifecycle.LiveDataScope
import com.game.mail.models.wallet.db.entity.WalletEntity
import com.game.mail.models.wallet.util.WalletException
import com.game.mail.utils.PreferenceStore
import app.mail.core.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LiveDataScope<Boolean>.importWallet(
    viewModel: WalletViewModel,
    type: WalletType,
    walletName: String,
    password: String,
    message: String,
    chainId: Long
) {
    val entity: WalletEntity? = try {
        when (type) {
            WalletType.Mnemonic -> viewModel.walletUtil.createFromMnemonic(
                chainId,
                walletName,
                password,
                message
            )

            WalletType.Keystore -> viewModel.walletUtil.importFromKeystore(
                chainId,
                walletName,
                password,
                message
            )

            WalletType.PrivateKey -> viewModel.walletUtil.importFromPrivateKey(
                chainId,
                walletName,
                password,
                message
            )
        }
    } catch (e: WalletException) {
        viewModel.statusMessage.postValue(e.message)
        // The return right after emitting stops the data-error path below from emitting a second
        // value.
        this.emit(false)
        return
    } catch (e: Exception) {
        // Any other failure is reported as a data error below
        null
    }

    if (entity != null && entity.address.isNotEmpty()) {
        // The duplicate check by chain and address runs before the insert, so an existing wallet
        // is not inserted again.
        val oldWallet = viewModel.dao.getWalletByAddressAndChain(entity.chainId, entity.address)
        if (oldWallet != null) {
            viewModel.statusMessage.postValue(AppState.language.walletExistTipStr)
            this.emit(false)
            return
        }

        entity.backupMnemonic = true
        // Inserted as a created wallet is: one per chain when no chain is chosen, with its token balance rows.
        val result = withContext(Dispatchers.IO) {
            viewModel.insertWalletEntity(entity)
        }

        // A result of zero or less counts as a failed insert, and the emitted value uses the same
        // test.
        if (result > 0) {
            PreferenceStore.put("CURRENT_WALLET_ADDRESS", result)
            viewModel.updateCurrentWallet()
        } else {
            viewModel.statusMessage.postValue(AppState.language.walletDataError)
        }
        this.emit(result > 0)

    } else {
        viewModel.statusMessage.postValue(AppState.language.walletDataError)
        this.emit(false)
    }
}
