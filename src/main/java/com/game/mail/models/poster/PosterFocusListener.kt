/*
 * One focus listener serves three screens, and type decides how owner is cast: 0 for
 * PosterActivity, 1 for RegisterFragment, anything else for ResetPasswordFragment. An owner that
 * does not match the type throws ClassCastException. The poster case toggles the title bar
 * subtitle. Both password cases recolour the password underline.
 */
package com.game.mail.models.poster

import android.graphics.Color
import android.view.View
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.register.fragment.RegisterFragment
import com.game.mail.models.reset.ResetPasswordFragment
import com.game.mail.utils.MailUtils
import text.StringUtils

class PosterFocusListener(
    val owner: Any,
    val type: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (type) {
            0 -> {
                (owner as PosterActivity).apply {
                    binding.titleBar.subTitleText?.setVisibleOrGone(hasFocus)
                }
            }

            1 -> {
                (owner as RegisterFragment).apply {
                    // The clear icon shows only while the field has focus and holds text. Null
                    // text counts as empty.
                    binding.ivDeletePassword.setVisibleOrGone(binding.etPassword.text?.isNotEmpty() == true && hasFocus)
                    // The underline colour comes from MailUtils.getStatusColor, using focus and
                    // whether the password error text is visible.
                    binding.passwordLine.setBackgroundColor(
                        MailUtils.getStatusColor(
                            hasFocus,
                            binding.tvPasswordError.visibility == View.VISIBLE
                        )
                    )
                }
            }

            else -> {
                (owner as ResetPasswordFragment).apply {
                    binding.ivDeletePassword.setVisibleOrGone(binding.etPassword.text?.isNotEmpty() == true && hasFocus)
                    binding.passwordLine.setBackgroundColor(if (hasFocus) Color.parseColor("#4E4DFF") else Color.parseColor("#F4F5F6"))
                    val newToString = binding.etPassword.text?.toString() ?: ""
                    // On losing focus with a non-empty, invalid password, the general error
                    // replaces the re-entry error. An empty or valid password leaves both error
                    // views as they were.
                    if (!hasFocus && newToString.isNotEmpty() && !StringUtils.isValidPassword(newToString)) {
                        binding.tvReError.setVisibleOrGone(false)
                        binding.tvError.setVisibleOrGone(true)
                        binding.tvError.text = appViewModel.language.value?.mailSecretTipStr
                    }
                }
            }
        }
    }
}
