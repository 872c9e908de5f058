/*
 * A text span that hands the tapped view and its fragment to a supplied action, and draws its text
 * in R.color.color_4E4DFF without underline.
 */
package com.game.mail.models.register.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.game.mail.R
import java.lang.ref.WeakReference

class ClickableAgreementSpan(
    fragment: Fragment,
    private val onClickAction: (View, Fragment) -> Unit
) : ClickableSpan() {
    /**
     * The fragment is held weakly so the span does not keep it alive; once the reference is
     * cleared, clicks and styling are skipped.
     */
    private val fragmentRef = WeakReference(fragment)
    override fun onClick(widget: View) {
        fragmentRef.get()?.let { 
            onClickAction(widget, it) 
        }
    }
    override fun updateDrawState(ds: TextPaint) {
        fragmentRef.get()?.requireContext()?.let {
            ds.color = ContextCompat.getColor(it,R.color.color_4E4DFF)
            ds.isUnderlineText = false
        }
    }
}
