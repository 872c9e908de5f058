/*
 * Opens the password step once the VIP purchase dialog reports its result. True adds
 * RegisterPasswordFragment with flag 2, the mail address and the invite code, while false leaves
 * the user on the claim screen.
 */
package com.game.mail.models.register.fragment.receive

import android.os.Bundle
import com.game.mail.models.register.fragment.RegisterPasswordFragment

class NavigateToPasswordCallback(
    private val fragment: ReceiveMailFragment,
    private val mailAddress: String,
    private val code: String
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val purchased = p1 as Boolean
        if (purchased) {
            val passwordFragment = RegisterPasswordFragment()
            passwordFragment.arguments = Bundle().apply {
                putInt("INTENT_KEY_FLAG", 2)
                putString("INTENT_KEY_ADDRESS", mailAddress)
                putString("INTENT_KEY_INVITE_CODE", code)
            }
            fragment.addFragment(passwordFragment, "RegisterPasswordFragment")
        }
    }
}
