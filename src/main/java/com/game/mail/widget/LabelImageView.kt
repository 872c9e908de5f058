package com.game.mail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image button that shows its content description as its word, over its image: the app's art is placeholder
 * (one plain shape), so the word tells a person what the button does. It shows and hides with the image.
 */
class LabelImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private val label = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 14 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
        color = Color.BLACK
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wide enough for the word, with 8dp on each side
        minimumWidth = label.measureText(contentDescription?.toString() ?: "").toInt() + (16 * resources.displayMetrics.density).toInt()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val word = contentDescription?.toString() ?: return
        canvas.drawText(word, width / 2f, (height - label.ascent() - label.descent()) / 2f, label)
    }
}
