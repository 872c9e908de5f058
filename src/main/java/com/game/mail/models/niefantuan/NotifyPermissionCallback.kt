/*
 * Persists the notify switch once the server accepts it and, when showTip is set, sends the user
 * to the system notification settings. Any response other than success leaves both the preference
 * and the settings untouched.
 */
package com.game.mail.models.niefantuan

import com.game.mail.net.response.BaseResponse
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore

/**
 * Result of turning the family notification switch on from the notify dialog (ConfirmClickListener). On success
 * the state is stored; [showTip] set means the system notifications are off, so their settings open too.
 */
class NotifyPermissionCallback(
    private val showTip: Boolean,
    private val fragment: NieFanTuanFragment
) : (BaseResponse<*>) -> Unit {

    override fun invoke(response: BaseResponse<*>) {
        if (response.error_code == BaseResponse.CODE_SUCCESS) {
            PreferenceStore.put("NIE_FAN_TUAN_NOTIFY_STATE", 1)
            if (showTip) {
                // requireContext throws if the fragment is detached by the time the response
                // arrives.
                MailUtils.openNotificationSettings(fragment.requireContext())
            }
        }
    }
}
