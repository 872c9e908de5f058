/*
 * Runs when the tip dialog closes. It stores false for the tip preference with the current
 * account, marks slot 0 dismissed, and shows the friend dialog if slot 1 is already WAIT.
 */
package com.game.mail.models.niefantuan

import android.content.DialogInterface
import com.game.mail.utils.PreferenceStore
import app.mail.core.AccountSession

class DismissTipListener(private val fragment: NieFanTuanFragment) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) = with(fragment) {
        PreferenceStore.put(
            "NIE_FAN_TUAN_TIP_TIME",
            AccountSession.currentAccount.accountEntity.account,
            false
        )
        dialogStates[0] = DialogState.DISMISS
        if (dialogStates[1] == DialogState.WAIT) {
            showFriendDialog()
        }
    }

}
