/*
 * Picking a wallet in the dialog closes it, stores that wallet's id as current, reloads the
 * current wallet and calls showHomeFragment.
 */
package com.game.mail.models.wallet.home

import androidx.appcompat.app.AlertDialog
import com.game.mail.models.wallet.db.entity.WalletView
import com.game.mail.utils.PreferenceStore

class WalletSelectAction(private val owner: WalletHomeFragment) :
    (AlertDialog, WalletView) -> Unit {

    override fun invoke(dialog: AlertDialog, view: WalletView) {
        dialog.dismiss()
        PreferenceStore.put("CURRENT_WALLET_ADDRESS", view.walletEntity.walletId)
        owner.viewModel.initCurrentWallet()
        owner.showHomeFragment()
    }
}
