/*
 * Keeps a button enabled only while the URL field holds text, checking after every edit.
 */
package com.game.mail.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

class UrlTextWatcher(private val button: TextView?, private val urlField: EditText):TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Reads urlField directly instead of s, and a null button is simply skipped.
        button?.isEnabled = urlField.text.isNotEmpty()
    }
}
