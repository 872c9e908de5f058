/*
 * Closes the dialog it receives, then calls goBack on the phone-code fragment three times, so
 * three screens are popped in turn.
 */
package com.game.mail.models.register.fragment

import androidx.appcompat.app.AlertDialog

class DialogDismissHandler(
    private val fragment: RegisterPhoneCodeFragment
) : Function1<AlertDialog, Unit> {

    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        fragment.goBack()
        fragment.goBack()
        fragment.goBack()
    }
}
