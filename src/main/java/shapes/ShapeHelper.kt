/*
 * Builds a view background from ShapeAttributes. apply makes one GradientDrawable for each state
 * that has a colour set, stacks them in a StateListDrawable with the normal one last, and sets the
 * result on the view. When a ripple colour is set, it wraps the list in a RippleDrawable first.
 */
package shapes

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View

/** Paints a view's background from its ShapeAttributes. */
object ShapeHelper {

    /**
     * Indexed by orientation minus 1, so orientation 1 maps to LEFT_RIGHT.
     */
    private val orientations = arrayOf(
        GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.RIGHT_LEFT,
        GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.BOTTOM_TOP,
        GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.BR_TL,
        GradientDrawable.Orientation.BL_TR, GradientDrawable.Orientation.TL_BR,
    )

    @JvmStatic
    fun apply(view: View, attrs: ShapeAttributes) {
        val normal = drawable(attrs, attrs.solidColor, attrs.strokeColor, true)
        val states = StateListDrawable()
        // StateListDrawable shows the first set that matches, so disabled comes first. A view that
        // is disabled and pressed therefore shows the disabled drawable.
        if (attrs.disabledSolidColor != 0 || attrs.disabledColor != 0 || attrs.disabledStrokeColor != 0) {
            // disabledSolidColor wins over disabledColor when both are set.
            val fill = if (attrs.disabledSolidColor != 0) attrs.disabledSolidColor else attrs.disabledColor
            states.addState(intArrayOf(-android.R.attr.state_enabled), drawable(attrs, fill, attrs.disabledStrokeColor))
        }
        if (attrs.pressedSolidColor != 0 || attrs.pressedStrokeColor != 0) {
            states.addState(intArrayOf(android.R.attr.state_pressed), drawable(attrs, attrs.pressedSolidColor, attrs.pressedStrokeColor))
        }
        if (attrs.checkedColor != 0 || attrs.checkedStrokeColor != 0) {
            states.addState(intArrayOf(android.R.attr.state_checked), drawable(attrs, attrs.checkedColor, attrs.checkedStrokeColor))
        }
        // The empty set matches every state, so it must come last as the fallback.
        states.addState(intArrayOf(), normal)
        val background: Drawable =
            if (attrs.rippleColor != 0) RippleDrawable(ColorStateList.valueOf(attrs.rippleColor), states, null) else states
        view.background = background
    }

    /** One state's drawable; the gradient colours apply to the normal state only, a state colour of 0 keeps the normal one. */
    private fun drawable(attrs: ShapeAttributes, fill: Int, stroke: Int, normal: Boolean = false): GradientDrawable =
        GradientDrawable().apply {
            shape = attrs.shape
            if (normal && (attrs.startColor != 0 || attrs.endColor != 0)) {
                colors = if (attrs.centerColor != 0) intArrayOf(attrs.startColor, attrs.centerColor, attrs.endColor)
                else intArrayOf(attrs.startColor, attrs.endColor)
                // An orientation outside 1 to 8 gets LEFT_RIGHT instead of an index error.
                orientation = orientations.getOrElse(attrs.orientation - 1) { GradientDrawable.Orientation.LEFT_RIGHT }
                gradientType = attrs.gradientType
            } else {
                // A state fill of 0 falls back to solidColor. When that is 0 too, the fill is
                // transparent.
                setColor(if (fill != 0) fill else attrs.solidColor)
            }
            if (attrs.cornersRadius > 0f) {
                cornerRadius = attrs.cornersRadius
            } else {
                // Pairs of x and y radii, clockwise from the top-left corner, in the order
                // GradientDrawable expects.
                cornerRadii = floatArrayOf(
                    attrs.topLeftRadius, attrs.topLeftRadius, attrs.topRightRadius, attrs.topRightRadius,
                    attrs.bottomRightRadius, attrs.bottomRightRadius, attrs.bottomLeftRadius, attrs.bottomLeftRadius,
                )
            }
            if (attrs.strokeWidth > 0f) {
                // Truncated to whole pixels, so a width of 1.5 draws 1.
                val strokePx = attrs.strokeWidth.toInt()
                val color = if (stroke != 0) stroke else attrs.strokeColor
                if (attrs.strokeDashWidth > 0f) setStroke(strokePx, color, attrs.strokeDashWidth, attrs.strokeDashWidth)
                else setStroke(strokePx, color)
            }
        }
}
