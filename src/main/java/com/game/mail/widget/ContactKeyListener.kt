package com.game.mail.widget

import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.flexbox.FlexboxLayout
import kotlin.jvm.internal.u_2

class ContactKeyListener(
    private val input: AppCompatEditText,
    private val contactView: ContactView,
    private val flexbox: FlexboxLayout,
    private val action: u_2
) : View.OnKeyListener{
    /**
     * The whole key decision is delegated, and its result decides whether the key is consumed.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return ContactView.onBackspaceKey(action, input, contactView, flexbox, keyCode, event)
    }
}
