/*
 * Toggles password masking from a checkbox on either the register or the reset-password screen,
 * then puts the cursor after the text.
 */
package com.game.mail.models.register.fragment

import android.widget.CompoundButton
import com.game.mail.models.reset.ResetPasswordFragment
import com.game.mail.utils.MailUtils.setPasswordVisibility

/**
 * 密码输入框可见性监听器
 *
 * @property type 0 为登录页，其他为重置密码页
 */
internal class PasswordVisibilityListener2(val fragment: NavigableFragment<*>, val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                // Type 0 requires a RegisterFragment and any other type requires a
                // ResetPasswordFragment; a mismatched pairing makes this cast throw.
                val f = fragment as RegisterFragment
                setPasswordVisibility(f.binding.inputPassword, isChecked)
                val length = f.binding.inputPassword.text?.length ?: 0
                // Places the cursor after the last character; null text gives position 0.
                f.binding.inputPassword.setSelection(length)
            }
            else -> {
                val f = fragment as ResetPasswordFragment
                setPasswordVisibility(f.binding.inputRePassword, isChecked)
                val length = f.binding.inputRePassword.text?.length ?: 0
                f.binding.inputRePassword.setSelection(length)
            }
        }
    }
}
