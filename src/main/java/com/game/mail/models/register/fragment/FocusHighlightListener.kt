/*
 * Recolours an input's underline on focus change. The type picks the screen: 0 is the
 * confirm-password field of RegisterPasswordFragment, and any other value is the phone-number
 * page. The owner has to be the matching fragment, or the cast throws.
 */
package com.game.mail.models.register.fragment

import android.graphics.Color
import android.view.View
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.models.reset.CompletePhoneNumberFragment

// type 0：确认密码输入框；其他：补全手机号页面的输入框
class FocusHighlightListener(

    private val owner: NavigableFragment<*>,

    private val type: Int

) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, focused: Boolean) {
        when (type) {

            0 -> {
                with(owner as RegisterPasswordFragment) {

                    with(binding.ivDeleteRePassword) {

                        val status = binding.inputRePassword.text

                        // The clear icon shows only while the field is focused and has text, so
                        // leaving a filled field hides it.
                        setVisibleOrGone(status != null && status.isNotEmpty() && focused)
                    }

                    binding.viewLine.setBackgroundColor(Color.parseColor(if (focused) "#4E4DFF" else "#F4F5F6"))
                }
            }

            else -> {

                // Same colour pair as type 0: #4E4DFF when focused, #F4F5F6 otherwise.
                val color = Color.parseColor(if (focused) "#4E4DFF" else "#F4F5F6")

                (owner as CompletePhoneNumberFragment).binding.viewLine.setBackgroundColor(color)
            }
        }
    }
}
