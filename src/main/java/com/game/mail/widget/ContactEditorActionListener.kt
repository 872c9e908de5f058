/*
 * Turns the keyboard's Done action on the contact input into a new contact item, handing the typed
 * text to the ContactView.
 */
package com.game.mail.widget

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.flexbox.FlexboxLayout

class ContactEditorActionListener(
    private val input: AppCompatEditText,
    private val contactView: ContactView,
    private val flexbox: FlexboxLayout?
): TextView.OnEditorActionListener{

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val text = input.text.toString()
            contactView.addContactItem(flexbox, text, null, false)
        }
        // Returns true for every action, so the editor's default handling never runs, not even for
        // Done.
        return true
    }

}
