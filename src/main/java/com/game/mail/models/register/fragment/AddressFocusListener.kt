/*
 * Reacts to focus changes on the register screen's address input by toggling the delete icon and
 * recoloring the underline from the focus state and whether the address error text is visible.
 */
package com.game.mail.models.register.fragment

import android.view.View
import android.view.View.OnFocusChangeListener
import com.game.mail.extension.setVisibleOrGone
import com.game.mail.utils.MailUtils.getStatusColor

internal class AddressFocusListener(val fragment: RegisterFragment) : OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val binding = fragment.binding
        // Spaces are stripped first, so an input of only spaces counts as empty, and null text
        // gives false; the icon needs both non-space text and focus.
        binding.ivDeleteAddress.setVisibleOrGone((binding.inputAddress.text?.toString()?.replace(" ", "")?.isNotEmpty() ?: false) && hasFocus)
        val isError = binding.tvAddressError.visibility == View.VISIBLE
        val color = getStatusColor(hasFocus, isError)
        binding.vLineEmail.setBackgroundColor(color)
    }
}
