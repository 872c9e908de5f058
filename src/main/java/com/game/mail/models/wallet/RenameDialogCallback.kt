/*
 * Handles the rename dialog's confirm action: a trimmed, changed name goes to
 * RenameWalletCoroutine on the IO dispatcher, and its Boolean result, observed on the fragment's
 * view lifecycle, reaches RenameResultHandler, which decides whether the dialog closes.
 */
package com.game.mail.models.wallet

import kotlinx.coroutines.Dispatchers
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData

class RenameDialogCallback(private val fragment: WalletDetailFragment) :
    Function2<String, AlertDialog, Unit> {

    override operator fun invoke(newName: String, dialog: AlertDialog) {
        val trimmedName = newName.trim()
        // Only rename when the name is non-empty and actually changed
        if (trimmedName.isNotEmpty() && trimmedName != fragment.binding.walletName.text.toString().trim()) {
            liveData<Boolean>(Dispatchers.IO) {
                with(RenameWalletCoroutine(fragment.viewModel, trimmedName)) { this@liveData.invoke() }
            }.observe(
                fragment.viewLifecycleOwner,
                Observer(
                    RenameResultHandler(
                        dialog,
                        fragment,
                        trimmedName
                    )
                )
            )
        } else {
            // Blank or unchanged names just close the dialog, e.g. " Main " when the label already
            // shows "Main".
            dialog.dismiss()
        }
    }
}
