/*
 * Keeps the address field's look and the Next button in step with its content after every edit. It
 * reads and writes views through the fragment's binding. Any change hides an earlier error. A
 * non-empty value bolds the text, shows the clear icon and enables Next.
 */
package com.game.mail.models.register.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible

// 地址变化监听
class AddressTextWatcher(private val fragment: RegisterAccountFreeFragment) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        with(fragment) {

            binding.tvError.setVisibleOrInvisible(false)
            // Null and empty count the same. Emptying the field disables Next and removes the
            // clear icon from layout.
            val visible = editable != null && editable.isNotEmpty()

            with(binding.etUserName) {

                typeface = if (visible) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }

            binding.ivDeleteAddress.setVisibleOrGone(visible)

            with(binding.btnNext) {

                isEnabled = visible
            }

            with(binding.h) {

                setBackgroundColor(Color.parseColor("#4E4DFF"))
            }
        }
    }
}
