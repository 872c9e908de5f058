/*
 * When the friend dialog closes, marks slot 1 dismissed and shows the notify dialog if slot 2 is
 * WAIT, so the dialogs appear one after another.
 */
package com.game.mail.models.niefantuan

import android.content.DialogInterface

class DismissWaitListener(private val fragment: NieFanTuanFragment) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) = with(fragment) {
        fragment.dialogStates[1] = DialogState.DISMISS
        if (fragment.dialogStates[2] == DialogState.WAIT) {
            showNotifyDialog()
        }
    }

}
