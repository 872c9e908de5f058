/*
 * Lets a plain View.OnClickListener serve as a ClickableSpan; the TextView passes itself as the
 * widget.
 */
package com.game.mail.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link drawn in [color] without an underline; a tap goes to [listener].
 */
class ColorClickSpan(private val color: Int, private val listener: View.OnClickListener) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        // Replaces ClickableSpan's default link style, which draws the link colour with an
        // underline.
        ds.isUnderlineText = false
    }
}
