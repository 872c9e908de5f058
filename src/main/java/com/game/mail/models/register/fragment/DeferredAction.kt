package com.game.mail.models.register.fragment

import androidx.fragment.app.Fragment
import com.game.mail.utils.MailUtils.abbreviateAddress
import com.game.mail.utils.MailUtils.createGradient

// type 0：给地址提示文字设置渐变
class DeferredAction(

    private val target: Fragment,

    private val type: Int

) : Runnable {

    /**
     * The target must match the type: type 0 needs a RegisterPasswordFragment, or the cast throws.
     * Any other type does nothing.
     */
    override fun run() {
        when (type) {

            0 -> {
                with(target as RegisterPasswordFragment) {

                    val extra = abbreviateAddress(address)

                    with(binding.tvPasswordHint.paint) {

                        // The gradient width is measured from the abbreviated text, so the shader
                        // spans exactly the hint that is shown.
                        shader = createGradient(measureText(extra), textSize)
                        binding.tvPasswordHint.text = extra
                    }
                }
            }
        }
    }
}
