/*
 * Clears CaptchaDialog.pendingCallback when the captcha dialog closes, so no later result can
 * reach the closed dialog's callback.
 */
package com.game.mail.utils

import android.content.DialogInterface

class CaptchaDismissListener(private val owner: CaptchaDialog) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        CaptchaDialog.pendingCallback = null
    }
}
