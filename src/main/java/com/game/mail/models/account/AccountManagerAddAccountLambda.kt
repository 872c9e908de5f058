/*
 * Routes the Boolean result of an add-account choice to the next screen for
 * AccountManagerActivity; the true branch hosts the fragment by name inside EmptyFragmentActivity
 * with no extra arguments.
 */
package com.game.mail.models.account

import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.models.register.RegisterFragmentActivity

/**
 * Opens AddAccountFragment when the flag is true, otherwise RegisterFragmentActivity.
 */
internal class AccountManagerAddAccountLambda(
    private val activity: AccountManagerActivity
) : (Boolean) -> Unit {
    override fun invoke(register: Boolean) {
        if (register) {
            activity.startActivity(
                EmptyFragmentActivity.createIntent(activity, "AddAccountFragment", null)
            )
        } else {
            activity.launchActivity(RegisterFragmentActivity::class)
        }
    }
}
