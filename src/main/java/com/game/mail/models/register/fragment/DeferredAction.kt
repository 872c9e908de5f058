package com.game.mail.models.register.fragment

import androidx.fragment.app.Fragment
import com.game.mail.utils.MailUtils.abbreviateAddress
import com.game.mail.utils.MailUtils.createGradient
import com.google.android.material.timepicker.MaterialTimePicker

// type 0：给地址提示文字设置渐变；其他：交给 MaterialTimePicker 处理
class DeferredAction(

    private val target: Fragment,

    private val type: Int

) : Runnable {

    /**
     * The target must match the type. Type 0 needs a RegisterPasswordFragment and any other type a
     * MaterialTimePicker, or the cast throws.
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

            else -> {

                MaterialTimePicker.b(target as MaterialTimePicker)
            }
        }
    }
}
