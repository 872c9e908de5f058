/*
 * Takes the boolean produced by the account email lookup in PayCompleteHandler and routes the user
 * away from the payment screen.
 */
package com.game.mail.models.register.fragment.pay

import com.game.mail.models.empty.TaskBottomActivity

class LoginRequiredHandler(
    private val fragment: PayFragment
) : (Boolean) -> Unit {

    override fun invoke(requiresLogin: Boolean) {
        fragment.dismissLoading()

        if (requiresLogin) {
            PayFragment.navigateToLogin(fragment)
        } else {
            fragment.startActivity(
                TaskBottomActivity.createIntent(
                    fragment.requireContext()
                )
            )
        }

        // Both branches end here, so the hosting activity is finished whichever screen was opened.
        fragment.requireActivity().finish()
    }
}
