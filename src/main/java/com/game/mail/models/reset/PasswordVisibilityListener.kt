/*
 * Shows or hides the password in a when the toggle changes.
 */
package com.game.mail.models.reset

import android.widget.CompoundButton
import com.game.mail.databinding.FragmentNewPasswordBinding
import com.game.mail.utils.MailUtils

class PasswordVisibilityListener(private val fragment: ResetPasswordFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val binding = fragment.binding as FragmentNewPasswordBinding
        MailUtils.setPasswordVisibility(
            binding.a, isChecked
        )
        val length = binding.a.text?.length ?: 0
        // Puts the cursor after the last character; null text gives position 0.
        binding.a.setSelection(length)
    }

}
