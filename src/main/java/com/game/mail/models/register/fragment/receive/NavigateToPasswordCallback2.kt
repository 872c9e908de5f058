/*
 * Reacts to the purchase dialog's result by opening the password step with the same mail address
 * and code.
 */
package com.game.mail.models.register.fragment.receive

import com.game.mail.models.register.fragment.RegisterPasswordFragment

class NavigateToPasswordCallback2(
    private val fragment: RestrictiveVipFragment,
    private val mailAddress: String,
    private val code: String
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // On failure nothing happens, so the user stays on the current screen.
        if (success) {
            fragment.addFragment(
                RegisterPasswordFragment.newInstance(mailAddress, code),
                "RegisterPasswordFragment"
            )
        }
    }
}
