/*
 * Runs after each edit of the VIP address field. It hides the error, enables submit only when the
 * text is not empty, and shows the hint only when it is empty. It then finds the largest font size
 * up to 48 that fits the field's inner width and sets a gradient shader sized to the measured
 * text.
 */
package com.game.mail.models.register.fragment

import android.text.Editable
import android.text.TextWatcher
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.extension.setVisibleOrInvisible
import com.game.mail.utils.MailUtils

class VipAddressTextWatcher(
    private val fragment: RegisterAccountVipFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.binding.tvError.setVisibleOrInvisible(false)
        val text = fragment.binding.etAddress.text?.toString() ?: ""
        fragment.binding.btnSubmit.isEnabled = text.isNotEmpty()
        fragment.binding.tvHint.setVisibleOrGone(text.isEmpty())

        // The available width excludes start and end padding, so text is measured against the
        // space it can actually use.
        val viewWidth = fragment.binding.etAddress.width - fragment.binding.etAddress.paddingStart - fragment.binding.etAddress.paddingEnd
        var textSize = 49f
        // MAX_VALUE forces at least one pass. Because the size is decremented before measuring,
        // the first size tried is 48; empty text measures 0 and stops there.
        var contentWidth = Float.MAX_VALUE
        // Shrink the font step by step until the address fits the field
        while (contentWidth > viewWidth) {
            textSize--
            fragment.fontPaint.textSize = MailUtils.dipToPixels(fragment.requireContext(), textSize)
            contentWidth = fragment.fontPaint.measureText(text)
        }

        fragment.binding.etAddress.paint.shader = MailUtils.createGradient(
            contentWidth,
            fragment.binding.etAddress.height.toFloat()
        )

        if (fragment.binding.etAddress.textSize != textSize) {
            fragment.binding.etAddress.textSize = textSize
        }
    }
}
