/*
 * Changes the colour of the bind-phone fragment's underline view when the watched field gains or
 * loses focus, with one colour for focused and another for unfocused.
 */
package com.game.mail.models.register.fragment

import android.graphics.Color
import android.view.View

class FocusColorListener(
    private val fragment: BindPhoneFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        hasFocus: Boolean
    ) {
        fragment.binding.viewLine.setBackgroundColor(Color.parseColor(if (hasFocus) "#4E4DFF" else "#F4F5F6"))
    }
}
