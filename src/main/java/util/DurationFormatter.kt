/*
 * Splits milliseconds into hours, minutes and seconds with integer division and pads each to two
 * digits.
 */
package util

/**
 * Formats a play time in milliseconds as minutes and seconds, with the hours in front only when
 * there are any. For example, 65000 gives "01:05" and 3725000 gives "01:02:05".
 */
object DurationFormatter {

    fun format(durationMillis: Long): String {
        // Integer division drops the milliseconds, so 65999 still gives 01:05.
        val seconds = durationMillis / 1000
        val hour = seconds / 3600
        val min = seconds % 3600 / 60
        val sec = seconds % 60
        // Hours are not wrapped at 24, so 90000000 gives 25:00:00.
        return if (hour != 0L) {
            String.format("%02d:%02d:%02d", hour, min, sec)
        } else {
            String.format("%02d:%02d", min, sec)
        }
    }
}
