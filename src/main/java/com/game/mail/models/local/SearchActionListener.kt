/*
 * Consumes only the search action of the editor.
 */
package com.game.mail.models.local

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.game.mail.utils.KeyboardUtils

/**
 * The keyboard's search key on LocalActivity's search field: the list already follows the text,
 * so it only closes the keyboard.
 */
class SearchActionListener(
    private val activity: LocalActivity
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false leaves other actions, such as Done or Enter, to the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        KeyboardUtils.hideKeyboard(activity)
        // True marks the search action as handled.
        return true
    }
}
