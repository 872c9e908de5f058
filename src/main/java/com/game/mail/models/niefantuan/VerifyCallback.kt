/*
 * A non-empty ticket closes the verification dialog and calls requestInvite with the ticket and
 * randStr. An empty ticket leaves the dialog open and shows a toast: error code 5 with message x
 * gives the tip text followed by (5,x).
 */
package com.game.mail.models.niefantuan

import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.game.mail.utils.UiUtils
import app.mail.core.AppState

class VerifyCallback(private val fragment: NieFanTuanFragment) : (AlertDialog, String, String, Int, String) -> Unit{

    override fun invoke(verifyWindow: AlertDialog, ticket: String, randStr: String, errorCode: Int, errorMsg: String) {
        if (!TextUtils.isEmpty(ticket)) {
            verifyWindow.dismiss()
            fragment.requestInvite(ticket, randStr)
        } else {
            UiUtils.showToast(AppState.language.verifyCodeErrorTipStr + "(" + errorCode + "," + errorMsg + ")")
        }

    }

}
