/*
 * Switches the password field between masked and plain text through MailUtils whenever the toggle
 * changes.
 */
package com.game.mail.models.register.fragment

import android.widget.CompoundButton
import com.game.mail.utils.MailUtils

class PasswordVisibilityListener(

    private val fragment: RegisterPasswordFragment

) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        MailUtils.setPasswordVisibility(
            fragment.binding.inputPassword,
            isChecked
        )
        // 重置光标到最后一位
        fragment.binding.inputPassword.setSelection(fragment.binding.inputPassword.text?.length ?: 0)
    }

}
