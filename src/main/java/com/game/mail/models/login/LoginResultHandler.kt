package com.game.mail.models.login

import app.mail.core.AppState
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.utils.UiUtils

/**
 * Takes the result of the mailbox login of [fragment]: the loading closes, the result's toast
 * shows, and on success (code 100) the task screen replaces the login.
 */
class LoginResultHandler(private val fragment: LoginMailFragment) : (LoginResult) -> Unit {
    override fun invoke(result: LoginResult) {
        fragment.dismissLoading()
        val success = result.code == 100
        UiUtils.showToast(
            result.data["KEY_TOAST"]?.toString()
                ?: if (success) AppState.language.loginSuccessTipStr else AppState.language.loginFailStr
        )
        if (success) {
            fragment.startActivity(TaskBottomActivity.createIntent(fragment.requireContext()))
            fragment.requireActivity().finish()
        }
    }
}
