/*
 * Closes the loading dialog, then either refreshes the switch display or shows the server's
 * message as a toast.
 */
package com.game.mail.models.mail.pullmore

import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.UiUtils

/**
 * Answer to the long-switch request: success shows the switch as on, a failure shows the
 * server's message.
 */
class ApplyResponseHandler(private val activity: PullMoreMailActivity) : (BaseResponse<*>) -> Unit {

    override fun invoke(response: BaseResponse<*>) {
        activity.dismissLoading()
        if (response.error_code == BaseResponse.CODE_SUCCESS) {
            // showSwitchState reads longSwitch again to set the button.
            activity.showSwitchState()
        } else {
            UiUtils.showToast(response.message)
        }
    }
}
