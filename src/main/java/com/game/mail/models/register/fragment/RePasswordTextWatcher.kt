/*
 * Does the same job as PasswordTextWatcher for the repeat field. Every edit hides tvReError, which
 * carries both the too-short and the mismatch messages. It switches the typeface and clear icon on
 * emptiness, restores the underline after a red error state, and refreshes the confirm button.
 */
package com.game.mail.models.register.fragment

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible

class RePasswordTextWatcher(private val fragment: RegisterPasswordFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        fragment.binding.tvReError.setVisibleOrInvisible(false)
        val input = s?.toString() ?: ""
        val empty = input.isEmpty()
        fragment.binding.inputRePassword.typeface =
            if (!empty) android.graphics.Typeface.DEFAULT_BOLD else android.graphics.Typeface.DEFAULT
        fragment.binding.ivDeleteRePassword.setVisibleOrGone(!empty)
        fragment.binding.rePasswordUnderline.setBackgroundColor(Color.parseColor("#4E4DFF"))
        fragment.refreshConfirmButton()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
