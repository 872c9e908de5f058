/*
 * Serves as the confirm callback of a password dialog, and opens the given fragment only after the
 * detail fragment's view model accepts the password.
 */
package com.game.mail.models.wallet

import androidx.appcompat.app.AlertDialog
import app.mail.core.AppState
import com.game.mail.utils.UiUtils

class PasswordConfirmAction(
    private val walletDetailFragment: WalletDetailFragment,
    private val fragment: WalletBaseFragment<*>
) : (AlertDialog, String) -> Unit {
    override fun invoke(dialog: AlertDialog, password: String) {
        if (walletDetailFragment.viewModel.checkPassword(password)) {
            dialog.dismiss()
            walletDetailFragment.showFragment(fragment)
        } else {
            // On a wrong password the dialog is not dismissed, so the user can retry.
            UiUtils.showToast(AppState.language.PASSWORD_ERROR_TIP_STR)
        }
    }
}
