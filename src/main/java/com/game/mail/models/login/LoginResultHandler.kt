/*
 * Callback run with the message string of a mailbox login attempt.
 */
package com.game.mail.models.login

import app.mail.core.AppState
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.utils.UiUtils

/**
 * Takes the result of the mailbox login of [fragment]: an empty text is success, any other text
 * is the failure to show. The loading closes first; on success the task screen replaces the login.
 */
class LoginResultHandler(private val fragment: LoginMailFragment) : (String) -> Unit {
    override fun invoke(result: String) {
        // Closed in both branches, so a failure does not leave the loading view up.
        fragment.dismissLoading()
        if (result.isEmpty()) {
            UiUtils.showToast(AppState.language.loginSuccessTipStr)
            // Finishing first takes the login activity off the back stack. The fragment is still
            // attached within this call, so requireContext still works.
            fragment.requireActivity().finish()
            fragment.startActivity(TaskBottomActivity.createIntent(fragment.requireContext()))
        } else {
            // The failure text is shown unchanged.
            UiUtils.showToast(result)
        }
    }
}
