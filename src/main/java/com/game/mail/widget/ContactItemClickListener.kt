/*
 * Handles taps on a contact item in the flexbox. A tap on a checked item opens a dialog to change
 * its address, and closing that dialog unchecks the item through ContactItemDismissListener. A tap
 * on an unchecked item checks it and unchecks the rest.
 */
package com.game.mail.widget

import android.view.View
import androidx.core.view.children
import app.mail.core.AppState
import com.game.mail.dialog.MailDialogs
import com.google.android.flexbox.FlexboxLayout

class ContactItemClickListener (
    private val itemView: ContactItemView,
    private val contactView: ContactView,
    private val flexbox: FlexboxLayout,
    private val newNickname: String
): View.OnClickListener{
    override fun onClick(view: View) {
        if (itemView.isChecked) {
            // The dialog starts filled with the item's current address, and NicknameConfirm
            // receives the item and newNickname.
            MailDialogs.showInputDialog(
                contactView.context,
                AppState.language.getChangeMailAddressStr(),
                itemView.address,
                0,
                ContactView.NicknameConfirm(itemView, newNickname)
            ).setOnDismissListener( ContactItemDismissListener(itemView) )

        } else {
            // only the clicked item stays checked
            flexbox.children.forEach { child ->
                if (child is ContactItemView) {
                    child.isChecked = child == view
                }
            }

        }
    }
}
