package display

import android.content.Context
import android.util.TypedValue

/**
 * Sizes of the mail list's swipe buttons, converted for the screen of [Context].
 */
object DisplayUtils {
    /** Width of one swipe button: 80dp in px. */
    fun actionWidth(context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, context.resources.displayMetrics).toInt()

    /** [sp] scaled pixels in px, with the user's font scale. */
    fun spToPx(context: Context, sp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()
}
