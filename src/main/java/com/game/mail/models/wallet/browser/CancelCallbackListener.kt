/*
 * Turns a dialog cancel into the given callback, which is always invoked with false.
 */
package com.game.mail.models.wallet.browser

import android.content.DialogInterface

class CancelCallbackListener(private val callback: (Boolean) -> Unit) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        callback(false)
    }
}
