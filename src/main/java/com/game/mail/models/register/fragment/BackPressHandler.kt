/*
 * Handles back presses on the register screen: with a non-empty account it reloads that account,
 * otherwise it closes the screen.
 */
package com.game.mail.models.register.fragment

import androidx.activity.OnBackPressedCallback

internal class BackPressHandler(val fragment: RegisterFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.account.isNotEmpty()) {
            fragment.loadAccount()
        } else {
            fragment.closeScreen()
        }
    }
}
