/*
 * Turns millisecond times into text, keeping one SimpleDateFormat per thread because one instance
 * must not be used by two threads at once.
 */
package com.game.mail.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date texts of the mail screens, in the device's time zone; each thread keeps one SimpleDateFormat. */
object DateFormats {

    @JvmField
    val formatter = ThreadLocal<SimpleDateFormat>()

    /** Formats [millis] with the SimpleDateFormat [pattern], e.g. "dd/MM" gives "05/03". */
    @JvmStatic
    fun format(millis: Long, pattern: String): String {
        // The locale is fixed when a thread first creates its instance; later locale changes do
        // not reach that instance.
        val format = formatter.get() ?: SimpleDateFormat(pattern, Locale.getDefault()).also { formatter.set(it) }
        // The pattern is reapplied on every call, so code reading formatter directly gets the
        // pattern of that thread's last call.
        format.applyPattern(pattern)
        return format.format(Date(millis))
    }

    /** Whether [millis] falls on the current calendar day. */
    fun isToday(millis: Long): Boolean = format(millis, "yyyyMMdd") == format(System.currentTimeMillis(), "yyyyMMdd")
}
