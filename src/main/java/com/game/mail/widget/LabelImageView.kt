/*
 * Draws the content description as text over the image. onMeasure raises the minimum width so the
 * image and the word both fit. onDraw places the word after the image when there is room,
 * otherwise centred. A new description triggers a new measure and draw, so the width and the text
 * follow it.
 */
package com.game.mail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image button that shows its content description as its word, over its image: the app's art is placeholder
 * (one plain shape), so the word tells a person what the button does. It shows and hides with the image.
 */
class LabelImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private val label = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // Sized at 14 scaled pixels, so the word follows the user's font size setting.
        textSize = 14 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
        color = Color.BLACK
    }

    // a new word (the language switched) takes its own width
    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wide enough for the image and the word after it, with 8dp on each side of the word
        val image = drawable?.intrinsicWidth?.coerceAtLeast(0) ?: 0
        // Example at density 2 with no padding: a 48 px image and a 60 px word need 48 + 60 + 32 =
        // 140 px.
        minimumWidth = paddingLeft + paddingRight + image + label.measureText(contentDescription?.toString() ?: "").toInt() +
            (16 * resources.displayMetrics.density).toInt()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val word = contentDescription?.toString() ?: return
        // after the image where it leaves room for the word, else over its middle
        val imageRight = drawable?.let { RectF(it.bounds).also { bounds -> imageMatrix.mapRect(bounds) }.right + paddingLeft } ?: 0f
        // The word is centred in the space right of the image. For example, an image ending at 48
        // in a 140 wide view puts x at 94.
        val x = if (width - imageRight >= label.measureText(word)) (imageRight + width) / 2f else width / 2f
        // The baseline is chosen so that the text's ascent and descent sit evenly around the
        // vertical middle.
        canvas.drawText(word, x, (height - label.ascent() - label.descent()) / 2f, label)
    }
}
