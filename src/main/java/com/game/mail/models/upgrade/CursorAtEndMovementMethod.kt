/*
 * A link movement method that places the cursor after the last character when attached and allows
 * arbitrary selection. On focus it moves the cursor to the end, except when focus arrives forward
 * or downward on a view that already has a layout.
 */
package com.game.mail.models.upgrade

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

class CursorAtEndMovementMethod : LinkMovementMethod() {

    override fun initialize(widget: TextView, text: Spannable) {
        Selection.setSelection(text, text.length)
    }

    override fun canSelectArbitrarily(): Boolean = true

    override fun onTakeFocus(view: TextView, text: Spannable, dir: Int) {
        if ((dir and (View.FOCUS_FORWARD or View.FOCUS_DOWN)) == 0 || view.layout == null) {
            Selection.setSelection(text, text.length)
        }
    }
}
