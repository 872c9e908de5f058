package com.game.mail.models.login

import app.mail.core.AppState
import com.game.mail.App
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.utils.UiUtils

/**
 * The answer of a mailbox sign-in started on LoginMailFragment: "" means the mailbox is saved and
 * current, and the main screen opens as a new task in place of the sign-in screens; any other text
 * is the error, shown as a toast.
 */
class LoginResultHandler : (String) -> Unit {

    override fun invoke(result: String) {
        if (result.isEmpty()) {
            UiUtils.showToast(AppState.language.loginSuccessTipStr)
            App.context.startActivity(TaskBottomActivity.createIntent(App.context))
        } else {
            UiUtils.showToast(result)
        }
    }
}
