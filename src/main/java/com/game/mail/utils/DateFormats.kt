package com.game.mail.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date texts of the mail screens, in the device's time zone.
 */
object DateFormats {
    /**
     * Formats [millis] with the SimpleDateFormat [pattern], e.g. "dd/MM" gives "05/03".
     */
    fun format(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /**
     * Whether [millis] falls on the current calendar day.
     */
    fun isToday(millis: Long): Boolean = format(millis, "yyyyMMdd") == format(System.currentTimeMillis(), "yyyyMMdd")
}
