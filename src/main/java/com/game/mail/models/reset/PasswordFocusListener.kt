/*
 * Changes the password input's look when focus moves, in a ResetPasswordFragment that uses the
 * new-password binding.
 */
package com.game.mail.models.reset

import android.graphics.Color
import android.view.View
import com.game.mail.databinding.FragmentNewPasswordBinding
import com.game.mail.extension.setVisibleOrGone

class PasswordFocusListener(
    private val fragment: ResetPasswordFragment,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The cast throws ClassCastException if the fragment's binding has a different type.
        val binding = fragment.binding as FragmentNewPasswordBinding
        // Null text counts as empty, so d shows only when b has text and has focus.
        val showClear = binding.b.text?.run { isNotEmpty() && hasFocus } ?: false
        binding.d.setVisibleOrGone(showClear)
        val strLineColor = if (hasFocus)
            "#4E4DFF"
        else
            "#F4F5F6"
        binding.m.setBackgroundColor(
            Color.parseColor(strLineColor)
        )
    }
}
