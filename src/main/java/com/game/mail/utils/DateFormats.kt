package com.game.mail.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats time stamps (milliseconds) with a date pattern; each thread keeps one SimpleDateFormat. */
object DateFormats {

    @JvmField
    val formatter = ThreadLocal<SimpleDateFormat>()

    @JvmStatic
    fun format(time: Long, pattern: String): String {
        val format = formatter.get() ?: SimpleDateFormat(pattern, Locale.getDefault()).also { formatter.set(it) }
        format.applyPattern(pattern)
        return format.format(Date(time))
    }
}
