/*
 * Turns the five values the captcha page reports into a call to the caller's callback, on the main
 * thread. A ret of 2 only closes the dialog. A ret of 0 passes ticket and randStr with code 0. Any
 * other ret passes empty strings with the error code and message.
 */
package com.game.mail.utils

import androidx.appcompat.app.AlertDialog
import app.databinding.CaptchaWebBinding

class CaptchaCallbackWrapper(
    private val dialog: AlertDialog,
    private val callback: (AlertDialog, String, String, Int, String) -> Unit,
    private val dialogView: CaptchaWebBinding
) : (Int, String, String, Int, String) -> Unit {

    override operator fun invoke(
        ret: Int,
        ticket: String,
        randStr: String,
        errorCode: Int,
        errorMessage: String
    ) {
        // runOnMainThread runs the block at once if invoke is already on the main looper, and
        // posts it otherwise, so the dialog is only touched on the UI thread.
        UiUtils.runOnMainThread {
            if (ret == 2) {
                dialog.dismiss()
            } else if (ret == 0) {
                callback(dialog, ticket, randStr, 0, "")
            } else {
                callback(dialog, "", "", errorCode, errorMessage)
                dialogView.captchaWebView.showDialog()
            }
        }
    }
}
