/*
 * Handles the result of a verification dialog. A non-empty ticket closes the dialog and submits
 * registration; otherwise the dialog stays open.
 */
package com.game.mail.models.register.fragment

import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import app.mail.core.AppState
import com.game.mail.utils.UiUtils

class VerifyTicketAction(private val fragment: RegisterFragment) : Function5<AlertDialog, String, String, Int, String, Unit> {

    override fun invoke(dialog: AlertDialog, ticket: String, randStr: String, errorCode: Int, errorMessage: String) {
        if (!TextUtils.isEmpty(ticket)) {
            dialog.dismiss()
            fragment.submitRegistration(ticket = ticket, randStr = randStr)
        } else {
            // The toast appends the code and message, for example "(5,timeout)".
            UiUtils.showToast(
                AppState.language.verifyCodeErrorTipStr + "(${errorCode},${errorMessage})"
            )
        }
    }
}
