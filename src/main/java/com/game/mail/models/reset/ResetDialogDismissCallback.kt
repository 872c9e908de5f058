/*
 * Acts as a dialog button action: it closes the given dialog, then navigates the reset fragment
 * back.
 */
package com.game.mail.models.reset

import androidx.appcompat.app.AlertDialog

class ResetDialogDismissCallback(private val fragment: ResetPasswordFragment2) :
    (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        fragment.goBack()
    }
}
