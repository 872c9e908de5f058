/*
 * On success with data, replaces friendItems with the returned list, copies total and
 * extra_reward, and sets slot 1 to WAIT. The friend dialog is shown at once only if slot 0 is
 * already dismissed; otherwise DismissTipListener shows it later.
 */
package com.game.mail.models.niefantuan

import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.NieFanTuanNewFriendBean

class NewFriendResponseHandler(private val fragment: NieFanTuanFragment) : (BaseResponse<*>) -> Unit {

    override fun invoke(it: BaseResponse<*>) {
        val bean = it.data as NieFanTuanNewFriendBean?
        val success = it.error_code == BaseResponse.CODE_SUCCESS
        if (success && bean != null) {
            fragment.friendItems.clear()
            fragment.friendItems.addAll(bean.list)
            fragment.inviteCount = bean.total
            fragment.inviteCode = bean.extra_reward
            fragment.dialogStates[1] = DialogState.WAIT
            if (fragment.dialogStates[0] == DialogState.DISMISS) {
                fragment.showFriendDialog()
            }
        } else {
            // On failure or null data, slot 1 is marked dismissed, so closing the tip dialog never
            // opens the friend dialog.
            fragment.dialogStates[1] = DialogState.DISMISS
        }
    }

}
