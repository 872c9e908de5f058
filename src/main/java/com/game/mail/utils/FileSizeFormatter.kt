/*
 * Divides a byte count by 1024 until the value is below 1024 or the largest unit, GB, is reached,
 * then prints it with a fixed number of decimals.
 */
package com.game.mail.utils

import java.util.Locale

/** Byte counts as text in the largest unit that keeps the number at or above 1 (B, KB, MB, GB). */
object FileSizeFormatter {

    private val units = arrayOf("B", "KB", "MB", "GB")

    /** Formats [size] bytes with [precision] digits after the point, e.g. format(1, 1536) is "1.5KB". */
    fun format(precision: Int, size: Long): String {
        if (size < 0) return ""
        var value = size.toDouble()
        var unit = 0
        // Example: 5,368,709,120 bytes is divided three times to 5.0 and prints as "5.00GB" with
        // precision 2. 1023 prints as "1023B" with precision 0. Sizes beyond GB keep counting in
        // GB.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        // Locale.ROOT keeps the decimal separator a dot whatever the device language.
        return String.format(Locale.ROOT, "%.${precision}f", value) + units[unit]
    }
}
