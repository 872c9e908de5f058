package com.game.mail.extension

/**
 * The colour as six upper-case hex digits "RRGGBB", alpha dropped (0xFF7772F8 gives "7772F8");
 * callers put "#" in front where a colour string needs it.
 */
fun Int.toColorHex(): String = String.format("%06X", this and 0xFFFFFF)
