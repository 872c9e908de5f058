/*
 * Same outcome as the confirm handler, except the loading indicator is dismissed later. An empty
 * result sets RESULT_OK with the account, shows the success toast, posts an AvatarEvent and
 * finishes. Otherwise the text is shown as an error toast.
 */
package com.game.mail.models.avatar

import android.app.Activity
import android.content.Intent
import com.game.mail.utils.UiUtils
import app.mail.core.AppState
import bus.EventBus
import event.AvatarEvent

internal class AvatarSaveHandler(
    private val activity: AvatarActivity
) : (String) -> Unit {
    override operator fun invoke(result: String) {
        if (result.isEmpty()) {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("INTENT_KEY_ACCOUNT", activity.account)
            )
            UiUtils.showToast(AppState.language.getSaveSuccessTipStr())
            EventBus.get("AvatarEvent").post(AvatarEvent(activity.account))
            // Each branch dismisses the loading indicator itself, after its toast.
            activity.dismissLoading()
            activity.finish()
        } else {
            UiUtils.showToast(result)
            activity.dismissLoading()
        }
    }
}
