/*
 * Links edits in a VerifyCodeView to its drawing and its listener: each change triggers a redraw,
 * and after the edit codeWatch receives the text and whether its length equals maxLength.
 */
package com.game.widget

import android.text.Editable
import android.text.TextWatcher

class CodeTextWatcher(val view: VerifyCodeView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        view.invalidate()
    }

    override fun afterTextChanged(s: Editable) {
        val value = s.toString()
        view.codeWatch?.onCodeChanged(value, value.length == view.maxLength)
    }
}
