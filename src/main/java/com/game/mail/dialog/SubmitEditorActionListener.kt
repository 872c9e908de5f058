/*
 * Passes an editor's current text, together with its dialog, to a callback when the keyboard
 * reports the matching editor action.
 */
package com.game.mail.dialog

import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

internal class SubmitEditorActionListener(callBack: (String, AlertDialog) -> Unit, dialog: AlertDialog) : TextView.OnEditorActionListener {
    private val callBack: (String, AlertDialog) -> Unit
    private val dialog: AlertDialog
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the "done" IME action submits the text.
        if (actionId != 6) return false
        val value = v!!.text?.toString() ?: ""
        callBack.invoke(value, dialog)
        // Returning true marks the action as consumed. Every other action returns false, so the
        // default handling still runs.
        return true
    }

    init {
        this.callBack = callBack
        this.dialog = dialog
    }
}
