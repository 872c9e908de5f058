/*
 * String helpers with no shared state. Each takes its input and returns a new string or a flag,
 * handling missing brackets and out-of-range indexes.
 */
package text

import androidx.core.text.HtmlCompat

/**
 * Text helpers of the mail screens: the mailbox name of an address, the parts of a "Name <address>"
 * header, safe substrings, coloured HTML runs, two-digit time units and the plain-text abstract of
 * a mail body.
 */
object StringUtils {

    /** The mailbox name of an account address, the part before "@" ("lina@inbox.example" -> "lina"). */
    fun formatAccount(account: String): String = account.substringBefore("@")

    /** The address of a decoded "Name <address>" header; a bare address is returned trimmed. */
    fun extractAddress(decoded: String): String {
        val start = decoded.lastIndexOf('<')
        val end = decoded.lastIndexOf('>')
        return if (start >= 0 && end > start) decoded.substring(start + 1, end).trim() else decoded.trim()
    }

    /** The display name of a decoded "Name <address>" header without its quotes; "" when there is none. */
    fun extractNickName(decoded: String): String {
        val start = decoded.lastIndexOf('<')
        // -1 means there is no bracket, and 0 means the header starts with one. Neither case has a
        // name.
        if (start <= 0) return ""
        // Trimmed both before and after the quotes come off, so a quoted name padded with spaces
        // inside the quotes gives just the name.
        return decoded.substring(0, start).trim().trim('"').trim()
    }

    /** str from start to end, both clamped to the string, so a short string is returned whole. */
    fun clip(str: String, start: Int, end: Int): String {
        // start is clamped first, and end is clamped to at least start, so substring never sees
        // start past end. clip("abc", 1, 10) gives "bc", and clip("abc", 5, 2) gives "".
        val from = start.coerceIn(0, str.length)
        return str.substring(from, end.coerceIn(from, str.length))
    }

    /** str from start to its end; a negative start counts as 0, one past the end gives "". */
    fun substringFrom(start: Int, str: String): String = str.substring(start.coerceIn(0, str.length))

    /** text wrapped in an HTML font tag of color ("#RRGGBB"), for HtmlCompat.fromHtml. */
    fun colorText(text: CharSequence, color: String): String = "<font color=\"$color\">$text</font>"

    /** A count of hours, minutes or seconds with at least two digits: "7" gives "07", "12" stays "12". */
    @JvmStatic
    fun formatTimeUnit(value: String): String = value.padStart(2, '0')

    /** The plain text of a mail body (HTML or text), its white space runs folded to single spaces. */
    fun toAbstract(content: String): String =
        HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            .replace(Regex("[\\s\\u00A0\\uFFFC]+"), " ").trim()

    // Caller: models/account/setting/AccountSettingActivity
    /** A mobile number as the settings show it, its middle digits hidden ("13812345678" -> "138****5678"). */
    fun formatMobile(mobile: String): String =
        if (mobile.length < 8) mobile else mobile.take(3) + "*".repeat(mobile.length - 7) + mobile.takeLast(4)

    // Callers: register PasswordFocusListener, PosterFocusListener, dialogfragment DispatchClickListener.
    /** A mail password as the rule text says: 8 to 20 characters holding both letters and digits. */
    fun isValidPassword(password: String): Boolean =
        password.length in 8..20 && password.any { it.isLetter() } && password.any { it.isDigit() }
}
