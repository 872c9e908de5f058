/*
 * Converts between Java millisecond times and the 64-bit time stamps of an NTP packet.
 * writeTimestamp fills the transmit field of a request, and readTimestamp reads any stamp of a
 * reply at the given offset.
 */
package com.game.mail.utils

/**
 * Time stamps of an NTP packet: 64-bit fixed point, seconds since 1900 in the high 32 bits and the fraction of a
 * second in the low 32, big-endian.
 */
object CalendarUtils {

    /** Seconds from 1900-01-01 (NTP's epoch) to 1970-01-01 (Java's). */
    private const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L

    /** Offset of the transmit time stamp, where a client puts its send time. */
    private const val TRANSMIT_TIME_OFFSET = 40

    /** Writes [time] (milliseconds since 1970) as the transmit time stamp of the request [buffer]. */
    fun writeTimestamp(time: Long, buffer: ByteArray) {
        val seconds = time / 1000L + OFFSET_1900_TO_1970
        // Example: time 1500 gives seconds equal to 1 plus the epoch offset, and a fraction of 500
        // × 2^32 / 1000 = 0x80000000, which is half a second.
        val fraction = (time % 1000L) * 0x100000000L / 1000L
        for (i in 0 until 4) {
            // i = 0 takes bits 24 to 31, so the most significant byte goes first; toByte keeps the
            // low 8 bits of each shift.
            buffer[TRANSMIT_TIME_OFFSET + i] = (seconds shr (24 - 8 * i)).toByte()
            buffer[TRANSMIT_TIME_OFFSET + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }

    /** Reads the time stamp at [offset] of [buffer] as milliseconds since 1970. */
    fun readTimestamp(offset: Int, buffer: ByteArray): Long {
        val seconds = read32(buffer, offset)
        val fraction = read32(buffer, offset + 4)
        // rounded, so that a time written by writeTimestamp reads back to the same millisecond
        return (seconds - OFFSET_1900_TO_1970) * 1000L + (fraction * 1000L + 0x80000000L) / 0x100000000L
    }

    private fun read32(buffer: ByteArray, offset: Int): Long {
        var value = 0L
        for (i in 0 until 4) {
            // "and 0xFF" undoes the sign extension of a negative byte, so the four bytes build an
            // unsigned 32-bit value.
            value = (value shl 8) or (buffer[offset + i].toLong() and 0xFF)
        }
        return value
    }
}
