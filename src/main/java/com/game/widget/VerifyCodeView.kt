/*
 * Defines an EditText that hides its own caret and draws a row of maxLength boxes, with one
 * character per box and a blinking caret in the next empty box. init reads sizes, colors and the
 * gap from styled attributes. onMeasure sizes the view from those values, and onDraw places each
 * box through layoutBox. CodeTextWatcher redraws the view on every edit and reports the code to
 * codeWatch. BlinkTask toggles caretHidden every 500 ms while the view is focused; it starts on
 * attach or screen-on and stops on detach or screen-off.
 */
package com.game.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.game.mail.R
import kotlin.math.ceil

class VerifyCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The complete flag is true only when the code length equals maxLength, as CodeTextWatcher
     * computes it.
     */
    fun interface OnCodeChangeListener {
        fun onCodeChanged(code: String, complete: Boolean)
    }

    private val paintLazy = lazy { Paint() }
    private val path = lazy { Path() }
    private val textBounds = lazy { Rect() }
    private val boxBounds = lazy { RectF() }
    private val defaultColorStates = lazy { ColorStateList.valueOf(Color.WHITE) }
    private val blinkTask = lazy { BlinkTask() }
    // Max length from the first LengthFilter, 6 when none is set.
    private val maxLengthLazy = lazy {
        filters.firstOrNull { it is InputFilter.LengthFilter }
            ?.let { it as? InputFilter.LengthFilter }
            ?.max ?: 6
    }

    private val defaultColorStateList: ColorStateList by defaultColorStates
    private val mBlink: BlinkTask by blinkTask
    private val mBoxBounds: RectF by boxBounds
    private val mTextBounds: Rect by textBounds
    private val mVCVPaint: Paint by paintLazy
    private val mVCVPath: Path by path
    /**
     * The value is cached on first read, so a LengthFilter set after that first read does not
     * change the number of boxes.
     */
    internal val maxLength: Int by maxLengthLazy
    /**
     * Holds -1 when the gap attribute is absent; any negative value makes itemSpace compute the
     * gap from the view width.
     */
    private val layoutWidth: Float
    private val cornerRadius: Float
    private val strokeWidth: Float
    private val boxWidth: Float
    private val boxHeight: Float
    private val caretWidth: Float
    /**
     * With a width of 300, no padding, 6 boxes, a stroke of 1 and a box width of 40, the boxes
     * take 6*(2+40)=252 px, so the gap is (300-252)/5=9.6 px.
     */
    private val itemSpace: Float
        get() = if (layoutWidth < 0) {
            (width - paddingLeft - paddingRight - maxLength * (strokeWidth * 2 + boxWidth)) / (maxLength - 1)
        } else {
            layoutWidth
        }
    private var strokeColor: ColorStateList = defaultColorStateList
        private set
    private var fillColor: ColorStateList = defaultColorStateList
        private set
    private var cursorColor: Int = Color.WHITE

    init {
        // The numeric indices below are positions in R.styleable.VerifyCodeView
        // and must follow its order.
        val array = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeView, defStyleAttr, 0)
        try {
            // The match_parent and wrap_content values of a layout dimension are negative, so they
            // also select the computed gap.
            layoutWidth = array.getLayoutDimension(6, -1).toFloat()
            // Converts 32dp to pixels with rounding; at density 3 this gives 96.5, which truncates
            // to 96.
            val defaultSize = (32 * context.resources.displayMetrics.density + 0.5f).toInt()
            boxWidth = array.getDimensionPixelSize(3, defaultSize).toFloat()
            boxHeight = array.getDimensionPixelSize(2, defaultSize).toFloat()
            fillColor = array.getColorStateList(1)
                ?: defaultColorStateList
            cornerRadius = array.getDimensionPixelSize(7, 0).toFloat()
            strokeColor = array.getColorStateList(8)
                ?: defaultColorStateList
            strokeWidth = array.getDimensionPixelSize(9, 0).toFloat()
            // Without this attribute, the caret uses the default text color.
            cursorColor = array.getColor(4, textColors.defaultColor)
            caretWidth = array.getDimensionPixelSize(
                5,
                (2 * context.resources.displayMetrics.density + 0.5f).toInt()
            ).toFloat()
            background = array.getDrawable(0) ?: ColorDrawable(Color.TRANSPARENT)
        } finally {
            array.recycle()
        }

        background ?: setBackgroundColor(Color.TRANSPARENT)
        includeFontPadding = false
        // Hides the platform caret because onDraw paints its own caret inside the active box.
        isCursorVisible = false
        addTextChangedListener(CodeTextWatcher(this))
        // Calls the super method directly because the override below only stores a caller's
        // listener; the listener the framework actually calls stays VerifyCodeFocusListener.
        super.setOnFocusChangeListener(VerifyCodeFocusListener(this))
    }

    private var focusChangeListener: OnFocusChangeListener? = null
    internal var codeWatch: OnCodeChangeListener? = null
    private var caretHidden = false

    fun getVerifyCodeWatch(): OnCodeChangeListener? = codeWatch

    fun setVerifyCodeWatch(watch: OnCodeChangeListener) {
        codeWatch = watch
    }

    /**
     * Keeps the listener in a field that getOnFocusChangeListener returns, and does not install it
     * on the view.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        focusChangeListener = listener
    }

    override fun getOnFocusChangeListener(): OnFocusChangeListener? = focusChangeListener

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startBlink()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopBlink()
    }

    /**
     * Clears the pause flag and removes any pending post before posting again, so at most one
     * blink task is queued; nothing is posted while the view is unfocused.
     */
    fun startBlink() {
        mBlink.paused = false
        removeCallbacks(mBlink)
        if (isFocused) {
            postDelayed(mBlink, 500)
        }
    }

    /**
     * Does nothing when the task is already paused.
     */
    fun stopBlink() {
        val task = mBlink
        if (!task.paused) {
            removeCallbacks(task)
            task.paused = true
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // With zero padding, a box height of 96 and a stroke of 2, the content needs 96+4=100 px.
        val height = (paddingTop + boxHeight + paddingBottom + 2 * strokeWidth).toInt()
        val measuredHeight = if (heightMode == MeasureSpec.UNSPECIFIED ||
            (heightMode == MeasureSpec.AT_MOST && height < heightSize)
        ) {
            @Suppress("NAME_SHADOWING") val heightSize = height
            resolveSize(heightSize, heightMeasureSpec)
        } else {
            heightMeasureSpec
        }

        // A negative layoutWidth counts the gap as zero here, so the view measures only as wide as
        // the boxes and padding; 6 boxes of 96 with a stroke of 2 give 600 px plus padding.
        @Suppress("NAME_SHADOWING") val width = paddingLeft + maxLength * (boxWidth + strokeWidth * 2) +
                (if (layoutWidth < 0) 0f else layoutWidth) * (maxLength - 1) +
                paddingRight
        @Suppress("NAME_SHADOWING") val measuredWidth = ceil(width.toDouble()).toFloat().toInt()
        // Rounds the width up first, then lets resolveSize clamp it to an EXACTLY or AT_MOST
        // limit.
        val finalWidth = resolveSize(measuredWidth, widthMeasureSpec)
        setMeasuredDimension(finalWidth, measuredHeight)
    }

    override fun onScreenStateChanged(screenState: Int) {
        when (screenState) {
            SCREEN_STATE_ON -> startBlink()
            SCREEN_STATE_OFF -> stopBlink()
            else -> {}
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * super.onDraw is not called, so EditText never renders its text; each character is drawn in
     * its own box below.
     */
    override fun onDraw(canvas: Canvas) {
        val originalText = text?.toString() ?: ""
        val fontMetrics = paint.fontMetrics
        val textHeight = fontMetrics.bottom - fontMetrics.top
        // Centers the font's top-to-bottom height inside the box. With a box height of 96, a top
        // of -30 and a bottom of 8, textHeight is 38 and the baseline is 96-29-8=59 plus
        // paddingTop.
        val textY = boxHeight - (boxHeight - textHeight) / 2 - fontMetrics.bottom + paddingTop

        for (i in 0 until maxLength) {
            mVCVPaint.reset()
            // Only the box at index text.length, the next one to fill, uses the focused-state
            // color, and only while the view is focused.
            mVCVPaint.color = if (isFocused && originalText.length == i)
                fillColor.getColorForState(intArrayOf(android.R.attr.state_focused), fillColor.defaultColor)
            else
                fillColor.defaultColor
            mVCVPaint.style = Paint.Style.FILL
            mVCVPath.reset()
            layoutBox(i)
            mVCVPath.addRoundRect(mBoxBounds, cornerRadius, cornerRadius, Path.Direction.CW)
            canvas.drawPath(mVCVPath, mVCVPaint)

            // A stroke width of 0 skips the outline, leaving only the filled box.
            if (strokeWidth > 0) {
                mVCVPaint.reset()
                mVCVPaint.color = if (isFocused && originalText.length == i)
                    strokeColor.getColorForState(intArrayOf(android.R.attr.state_focused), strokeColor.defaultColor)
                else
                    strokeColor.defaultColor
                mVCVPaint.strokeWidth = strokeWidth
                mVCVPaint.style = Paint.Style.STROKE
                mVCVPath.reset()
                layoutBox(i)
                mVCVPath.addRoundRect(mBoxBounds, cornerRadius, cornerRadius, Path.Direction.CW)
                canvas.drawPath(mVCVPath, mVCVPaint)
            }

            if (i < originalText.length) {
                // Measures one character at a time with the EditText's own paint, so each glyph is
                // centered across boxWidth using its own width.
                paint.getTextBounds(originalText, i, i + 1, mTextBounds)
                layoutBox(i)
                val textX = mBoxBounds.left + boxWidth / 2 - mTextBounds.width() / 2
                canvas.drawText(originalText, i, i + 1, textX, textY, paint)
            }
        }

        // Draws the caret only while focused, before all boxes are filled, and during the visible
        // phase of the blink; it is caretWidth wide and as tall as the font, centered in the box.
        if (isFocused && originalText.length < maxLength && !caretHidden) {
            layoutBox(originalText.length)
            mVCVPaint.reset()
            mVCVPaint.color = cursorColor
            mVCVPaint.strokeWidth = caretWidth
            mVCVPaint.style = Paint.Style.FILL
            val cx = mBoxBounds.centerX()
            val cy = mBoxBounds.centerY()
            canvas.drawRect(
                cx - caretWidth / 2, cy - textHeight / 2,
                cx + caretWidth / 2, cy + textHeight / 2,
                mVCVPaint
            )
        }
    }

    private fun layoutBox(position: Int) {
        // The left edge is inset by strokeWidth so the outline stays inside its slot. With no
        // padding, a stroke of 2, a box of 96 and a gap of 10, box 2 starts at 2*(4+96+10)+2=222.
        val left = paddingLeft + position * (strokeWidth * 2 + boxWidth + itemSpace) + strokeWidth
        val top = paddingTop + strokeWidth
        mBoxBounds.set(left, top, left + boxWidth, top + boxHeight)
    }

    private inner class BlinkTask : Runnable {
        var paused = false

        /**
         * Each run removes its own pending post and queues itself again every 500 ms while
         * focused. It toggles the caret only once a text layout exists, and it stops requeuing
         * when focus is lost, so only a later startBlink restarts it.
         */
        override fun run() {
            if (paused) return
            removeCallbacks(this)
            if (isFocused) {
                if (layout != null) {
                    caretHidden = !caretHidden
                    invalidate()
                }
                postDelayed(this, 500)
            }
        }
    }
}
