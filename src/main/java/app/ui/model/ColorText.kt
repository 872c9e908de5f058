/*
 * Holds a text with a display color and an integer flag; two instances are equal only when all
 * three values match.
 */
package app.ui.model

import android.graphics.Color

/**
 * When no color is given, the color is parsed from the fixed hex string, and the flag defaults to
 * 0.
 */
class ColorText(val text: String, val color: Int = Color.parseColor("#222222"), flag: Int = 0,){
    val flag = flag
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorText) return false
        if (text != other.text) return false
        if (color != other.color) return false
        if (flag != other.flag) return false
        return true
    }

    /**
     * Mixes text, color and flag with the same fields equals checks, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + color
        result = 31 * result + flag
        return result
    }

    override fun toString(): String {
        return "ColorText(text=$text, color=$color, flag=$flag)"
    }
}
