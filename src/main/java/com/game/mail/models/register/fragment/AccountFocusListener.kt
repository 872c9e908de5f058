/*
 * Sets binding.h on the owning RegisterAccountFreeFragment to one parsed colour when the watched
 * view gains focus and to another when it loses focus.
 */
package com.game.mail.models.register.fragment

import android.graphics.Color
import android.view.View
import com.game.mail.databinding.FragmentRegisterAccountFreeBinding

class AccountFocusListener(
    private val owner: RegisterAccountFreeFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        owner.apply {
            val colorStr = if (hasFocus) {
                "#4E4DFF"
            } else {
                "#F4F5F6"
            }
            binding.h.setBackgroundColor(Color.parseColor(colorStr))
        }
    }
}
