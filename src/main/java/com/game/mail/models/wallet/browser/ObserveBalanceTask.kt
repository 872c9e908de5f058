/*
 * Dismisses the menu dialog, then starts a LiveData whose block runs on Dispatchers.IO and passes
 * each emitted value to ChainDialogUpdater.
 */
package com.game.mail.models.wallet.browser

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.game.mail.models.wallet.AllWalletMapFlow
import kotlinx.coroutines.Dispatchers

/**
 * "Switch account" in the browser's menu: closes the menu, loads every chain with its wallets and
 * shows them in the wallet list ([ChainDialogUpdater]), where another wallet can be picked.
 */
class ObserveBalanceTask(private val dialog: AlertDialog, private val fragment: Web3BrowserFragment) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        // Observed with the view's lifecycle owner, so delivery stops once the fragment's view is
        // destroyed, even if loading is still running.
        liveData(Dispatchers.IO) { AllWalletMapFlow(fragment.viewModel) }
            .observe(fragment.viewLifecycleOwner, Observer(ChainDialogUpdater(fragment)))
    }
}
