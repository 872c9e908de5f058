/*
 * Checks the password typed in the verify dialog. On success it closes the dialog and opens
 * MnemonicsBackupFragment for the current wallet; otherwise it shows an error toast and leaves the
 * dialog open.
 */
package com.game.mail.models.wallet.home

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.mail.core.AppState
import com.game.mail.models.wallet.mnemonics.MnemonicsBackupFragment
import com.game.mail.utils.UiUtils

class PasswordConfirmAction(private val owner: WalletHomeFragment) :
    (AlertDialog, String) -> Unit {

    override fun invoke(dialog: AlertDialog, password: String) {
        if (owner.viewModel.checkPassword(password)) {
            dialog.dismiss()

            // Null when currentWallet has no value, and the bundle then carries null under
            // BUNDLE_WALLET_ENTITY.
            val wallet = owner.viewModel.currentWallet.value?.walletEntity

            val args = Bundle().apply {
                putParcelable("BUNDLE_WALLET_ENTITY", wallet)
                putString("BUNDLE_TASK_NAME", "")
            }

            owner.pushFragment(MnemonicsBackupFragment::class.java, args)
        } else {
            UiUtils.showToast(AppState.language.PASSWORD_ERROR_TIP_STR)
        }
    }
}
