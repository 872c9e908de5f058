/*
 * Click listener that dismisses the given dialog, and both branches on t do exactly that.
 */
package com.game.mail.models.wallet

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissClickListener(val dialog: AlertDialog, val t: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(t) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
