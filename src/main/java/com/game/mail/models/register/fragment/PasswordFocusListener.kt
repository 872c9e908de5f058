/*
 * Applies focus rules to RegisterPasswordFragment's password field. The clear icon shows only
 * while the field is focused and holds text, and the underline takes the highlight colour on
 * focus. Leaving a non-empty invalid password swaps tvReError for tvError with the password hint.
 */
package com.game.mail.models.register.fragment

import android.graphics.Color
import android.view.View
import com.game.mail.extension.setVisibleOrGone
import text.StringUtils

class PasswordFocusListener(

    private val fragment: RegisterPasswordFragment

) : View.OnFocusChangeListener {


    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val binding = fragment.binding
        val viewModel = fragment.appViewModel

        binding.ivDeletePassword.setVisibleOrGone(hasFocus && binding.inputPassword.text?.length ?: 0 > 0)
        binding.passwordUnderline.setBackgroundColor(Color.parseColor(if (hasFocus) "#4E4DFF" else "#F4F5F6"))


        val password = binding.inputPassword.text?.toString() ?: ""
        // An empty field shows no error on blur, and a valid password does not hide an error that
        // is already shown.
        if (!hasFocus && password.isNotEmpty() && !StringUtils.isValidPassword(password)) {
            binding.tvReError.setVisibleOrGone(false)
            binding.tvError.setVisibleOrGone(true)
            binding.tvError.text = viewModel.language.value?.mailSecretTipStr
        }

    }

}
