/*
 * Runs when the password prompt is confirmed. A correct password closes both the prompt and the
 * earlier dialog, shows loading and starts a transfer of the fragment's selected contract, whose
 * result goes to SendResultCallback. A wrong password only shows a toast and leaves both dialogs
 * open.
 */
package com.game.mail.models.wallet.transfer

import androidx.appcompat.app.AlertDialog
import app.mail.core.AppState
import com.game.mail.utils.UiUtils
import java.math.BigDecimal

class PasswordConfirmCallback(
    private val owner: TransferFragment,
    private val preDialog: AlertDialog,
    private val address: String,
    private val priceBigInteger: BigDecimal
) :
    Function2<AlertDialog, String, Unit> {
    override fun invoke(dialog: AlertDialog, password: String) {
        if (owner.viewModel.checkPassword(password)) {
            preDialog.dismiss()
            dialog.dismiss()
            owner.showLoading(true)
            owner.viewModel.transferContract(owner.walletContractView, address, priceBigInteger)
                .observe(owner.viewLifecycleOwner, SendResultCallback(owner))
        } else UiUtils.showToast(AppState.language.PASSWORD_ERROR_TIP_STR)
    }
}
