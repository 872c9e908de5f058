/*
 * Recolors the reset fragment's underline when the watched input gains or loses focus, with one
 * color for each state.
 */
package com.game.mail.models.reset

import android.graphics.Color
import android.view.View

//输入框焦点变化时下划线颜色
class PasswordFocusListener2(private val owner: ResetPasswordFragment2) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        owner.binding.viewLine.setBackgroundColor(
            Color.parseColor(if (hasFocus) "#4E4DFF" else "#F4F5F6")
        )
    }
}
