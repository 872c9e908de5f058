package com.game.mail.utils

import android.util.Patterns

/** Mail address checks shared by the recipient fields and the contact editor. */
object EmailUtils {

    /** True when [address] is a whole mail address (local part, @, domain), as Android's pattern reads it. */
    fun isValidEmail(address: CharSequence?): Boolean =
        !address.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(address).matches()
}
