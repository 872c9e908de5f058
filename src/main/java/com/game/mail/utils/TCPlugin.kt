/*
 * Adapts CaptchaDialog's five-argument callback to a four-argument one and dismisses the dialog
 * itself, so callers never get hold of it.
 */
package com.game.mail.utils

import android.content.Context

/**
 * The Tencent captcha for callers that take its result as (ticket, randStr, errorCode,
 * errorMessage): shows [CaptchaDialog] and closes it once a ticket arrives. A failed check keeps
 * the captcha open and reports an empty ticket with the error code and message.
 */
object TCPlugin {

    fun verifyCode(context: Context, callback: (String, String, Int, String) -> Unit) {
        CaptchaDialog.show(context) { dialog, ticket, randStr, errorCode, errorMessage ->
            if (ticket.isNotEmpty()) dialog.dismiss()
            // Passed on for every result the dialog reports, whether or not a ticket came back.
            callback(ticket, randStr, errorCode, errorMessage)
        }
    }
}
