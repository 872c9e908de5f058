/*
 * Closes the avatar screen when a save request returns. The loading indicator is dismissed first.
 * An empty result means success: the screen returns the account, shows a toast, posts an
 * AvatarEvent and finishes. Any other text is shown as a toast.
 */
package com.game.mail.models.avatar

import android.app.Activity
import android.content.Intent
import com.game.mail.utils.UiUtils
import app.mail.core.AppState
import bus.EventBus
import event.AvatarEvent

internal class AvatarConfirmHandler(
    private val activity: AvatarActivity
) : (String) -> Unit {
    override operator fun invoke(result: String) {
        activity.dismissLoading()
        // The result string is an error message, so empty means success and the screen closes;
        // otherwise the screen stays open.
        if (result.isEmpty()) {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("INTENT_KEY_ACCOUNT", activity.account)
            )
            UiUtils.showToast(AppState.language.getSaveSuccessTipStr())
            EventBus.get("AvatarEvent").post(AvatarEvent(activity.account))
            activity.finish()
        } else {
            UiUtils.showToast(result)
        }
    }
}
