/*
 * Closes the given AlertDialog when a view is clicked, and every kind value, including any other
 * than 0, 1 and 2, leads to the same dismiss call.
 */
package com.game.mail.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissClickListener(val dialog: AlertDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind){
           0->{
               dialog.dismiss()
            }
            1->{
                dialog.dismiss()
            }
            2->{
                dialog.run { this.dismiss() }
            }
            else->{
                dialog.run { this.dismiss() }
            }
        }

    }
}
