/*
 * Draws a filled colour swatch circle and, when checked, an outer ring in the same colour with a
 * gap between ring and fill. Colour, initial checked state, ring width and gap come from XML
 * attributes, and the setters redraw only when a value actually changes.
 */
package com.game.mail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.annotation.ColorInt
import com.game.mail.R
import com.game.mail.utils.MailUtils
import kotlin.math.min

class CheckColorView : View, Checkable {

    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private var viewWidth = 0
    private var viewHeight = 0
    private var color: Int = 0
    private var checked = false
    private var strokeWidth:Int = 0
    /**
     * Gap between the filled circle and the checked ring, in pixels.
     */
    private var ringInset:Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // Defaults when an attribute is absent: white fill, unchecked, and MailUtils.dpToPx(1.5f)
        // for both the stroke width and the gap.
        val typedArray = context!!.obtainStyledAttributes(
            attributeSet, R.styleable.CheckColorView
        )
        color = typedArray.getColor(
            R.styleable.CheckColorView_circleColor, Color.WHITE
        )
        checked = typedArray.getBoolean(
            R.styleable.CheckColorView_checked, false
        )
        strokeWidth = typedArray.getDimensionPixelOffset(
            R.styleable.CheckColorView_strokeWidth, MailUtils.dpToPx(1.5f)
        )
        ringInset = typedArray.getDimensionPixelOffset(
            R.styleable.CheckColorView_ringInset, MailUtils.dpToPx(1.5f)
        )
        typedArray.recycle()
    }

    override fun isChecked(): Boolean = checked

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Worked case: a 48x48 view with no padding gives cx = cy = 24 and radius 24. With
        // strokeWidth 4 and ringInset 4, the fill radius is 16. The ring is centred at 22 and,
        // being 4 wide, covers 20 to 24, leaving an empty band from 16 to 20.
        val cx: Float = paddingLeft + (viewWidth - paddingStart - paddingEnd) / 2f
        val cy: Float = paddingTop + (viewHeight - paddingTop - paddingBottom) / 2f
        val raduis = min(cx - paddingLeft, cy - paddingTop)

        // The one Paint is reused for fill and ring, so its style is reset here on every draw
        // before the fill.
        paint.color = color
        paint.style = Paint.Style.FILL
        canvas?.drawCircle(cx, cy, raduis - strokeWidth - ringInset, paint)

        if (checked) {
            paint.strokeWidth = strokeWidth.toFloat()
            paint.style = Paint.Style.STROKE
            // Centring the stroke at radius minus half its width keeps the outer edge of the ring
            // on the content bounds. strokeWidth / 2 is integer division.
            canvas?.drawCircle(cx, cy, raduis - strokeWidth / 2, paint)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only a first value; onSizeChanged overwrites both fields with the laid-out size, which
        // is what onDraw uses.
        viewWidth = measuredWidth
        viewHeight = measuredHeight
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            invalidate()
        }
    }

    fun setColor(@ColorInt color: Int) {
        if (this.color != color) {
            this.color = color
            invalidate()
        }
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

}
