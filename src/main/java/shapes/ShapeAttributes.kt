/*
 * Plain holder of the background settings that ShapeHelper.apply reads to build a view's drawable.
 * Callers set the public fields directly.
 */
package shapes

/**
 * How a ShapeView paints its background: shape (GradientDrawable.RECTANGLE, OVAL, LINE, RING),
 * fill (solidColor, or startColor/centerColor/endColor as a gradient of gradientType along
 * orientation 1 to 8: LEFT_RIGHT, RIGHT_LEFT, TOP_BOTTOM, BOTTOM_TOP, TR_BL, BR_TL, BL_TR, TL_BR),
 * corners, stroke, and the colours of the pressed, checked and disabled states. A colour of 0 is
 * unset.
 */
class ShapeAttributes {
    @JvmField var shape = 0
    @JvmField var solidColor = 0
    @JvmField var gradientColor = 0
    @JvmField var startColor = 0
    @JvmField var centerColor = 0
    @JvmField var endColor = 0
    /**
     * Counts from 1. ShapeHelper falls back to LEFT_RIGHT outside 1 to 8.
     */
    @JvmField var orientation = 1
    @JvmField var gradientType = 0
    @JvmField var strokeColor = 0
    @JvmField var strokeWidth = 0f
    /**
     * When above 0, used as both the dash length and the gap.
     */
    @JvmField var strokeDashWidth = 0f
    /**
     * When above 0, it wins over the four per-corner radii.
     */
    @JvmField var cornersRadius = 0f
    @JvmField var topLeftRadius = 0f
    @JvmField var topRightRadius = 0f
    @JvmField var bottomLeftRadius = 0f
    @JvmField var bottomRightRadius = 0f
    @JvmField var pressedSolidColor = 0
    @JvmField var pressedStrokeColor = 0
    @JvmField var checkedColor = 0
    @JvmField var checkedStrokeColor = 0
    @JvmField var disabledColor = 0
    @JvmField var disabledSolidColor = 0
    @JvmField var disabledStrokeColor = 0
    /**
     * A nonzero value wraps the whole state list in a ripple of this colour.
     */
    @JvmField var rippleColor = 0
}
