/*
 * Passes every key event from the contact input to ContactView.onBackspaceKey, along with the
 * shared BooleanRef flag and the flexbox. Its result tells the view whether the key was consumed.
 */
package com.game.mail.widget

import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.flexbox.FlexboxLayout
import kotlin.jvm.internal.Ref

class ContactKeyListener(
    private val input: AppCompatEditText,
    private val contactView: ContactView,
    private val flexbox: FlexboxLayout?,
    private val action: Ref.BooleanRef
) : View.OnKeyListener{
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return contactView.onBackspaceKey(action, input, flexbox, keyCode, event)
    }
}
