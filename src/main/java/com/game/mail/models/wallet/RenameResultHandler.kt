/*
 * Applies a rename result: success closes the dialog and shows the new name on the fragment's
 * label, while failure leaves the dialog open and shows a failure toast from AppState.language.
 */
package com.game.mail.models.wallet

import androidx.appcompat.app.AlertDialog
import app.mail.core.AppState
import com.game.mail.utils.UiUtils

class RenameResultHandler(
    private val dialog: AlertDialog,
    private val fragment: WalletDetailFragment,
    private val newName: String
) : Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        if (success) {
            dialog.dismiss()
            fragment.binding.walletName.text = newName
        } else {
            UiUtils.showToast(AppState.language.getModifyFailureStr())
        }
    }
}
