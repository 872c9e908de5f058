/*
 * On each checkbox change, it switches the confirm-password field between shown and masked text.
 */
package com.game.mail.models.register.fragment

import android.widget.CompoundButton
import com.game.mail.utils.MailUtils.setPasswordVisibility

// 切换确认密码的明文显示
class RePasswordCheckListener(private val fragment: RegisterPasswordFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        with(fragment) {

            setPasswordVisibility(binding.inputRePassword, checked)
            // Puts the caret after the existing text once the display mode changes. Null text puts
            // it at 0.
            binding.inputRePassword.setSelection(binding.inputRePassword.text?.length ?: 0)
        }
    }
}
