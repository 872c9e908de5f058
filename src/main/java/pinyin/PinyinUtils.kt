/*
 * Converts text to ASCII pinyin. It transliterates each Han character on its own through ICU and
 * copies everything else unchanged.
 */
package pinyin

import android.icu.text.Transliterator

/**
 * Spells Chinese names in pinyin, for sorting and grouping contacts by letter.
 */
object PinyinUtils {

    /**
     * Built on first use. Han-Latin gives pinyin with tone marks, and Latin-ASCII then strips
     * them.
     */
    private val hanToLatin by lazy { Transliterator.getInstance("Han-Latin; Latin-ASCII") }

    /**
     * Each Chinese character of [text] becomes its pinyin syllable in capitals, without tones; other
     * characters stay as they are. For example, "张三a" gives "ZHANGSANa".
     */
    fun toPinyin(text: String): String {
        val builder = StringBuilder()
        var index = 0
        while (index < text.length) {
            // Walks by code point, so a Han character stored as two chars is read as one.
            val codePoint = text.codePointAt(index)
            val char = String(Character.toChars(codePoint))
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                // Each character is transliterated alone, so one with several readings always gets
                // the same reading, whatever its neighbours.
                builder.append(hanToLatin.transliterate(char).trim().uppercase())
            } else {
                builder.append(char)
            }
            index += Character.charCount(codePoint)
        }
        return builder.toString()
    }
}
