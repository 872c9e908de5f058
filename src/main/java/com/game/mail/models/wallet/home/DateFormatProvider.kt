/*
 * Each call returns a new SimpleDateFormat, so callers never share one instance.
 */
package com.game.mail.models.wallet.home

import java.text.SimpleDateFormat

object DateFormatProvider : () -> SimpleDateFormat {

    override fun invoke(): SimpleDateFormat {
        val pattern = "yyyy/MM/dd HH:mm:ss"
        return SimpleDateFormat(pattern)
    }
}
