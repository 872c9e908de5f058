/*
 * Unchecks the given contact item whenever the dialog it is attached to is dismissed, however the
 * dialog was closed.
 */
package com.game.mail.widget

import android.content.DialogInterface

class ContactItemDismissListener(private val itemView: ContactItemView): DialogInterface.OnDismissListener{

    override fun onDismiss(di: DialogInterface?) {
        itemView.setChecked(false)
    }

}
