/*
 * A clickable text span that holds its context only weakly and passes it, with the clicked view,
 * to the given action. It draws its text in a fixed colour without underline. Once the context is
 * gone, clicks do nothing and the paint is left unchanged.
 */
package com.game.mail.models.upgrade

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.game.mail.R
import java.lang.ref.WeakReference

class ContextClickableSpan(
    context: Context,
    val onClickAction: (View, Context) -> Unit,
) : ClickableSpan() {
    val contextRef = WeakReference(context)
    override fun onClick(widget: View) {
        contextRef.get()?.let { onClickAction(widget, it) }
    }

    override fun updateDrawState(ds: TextPaint) {
        contextRef.get()?.let {
            ds.color = ContextCompat.getColor(it, R.color.color_6790EA)
            ds.isUnderlineText = false
        }
    }
}
