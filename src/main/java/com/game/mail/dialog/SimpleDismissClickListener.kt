/*
 * Closes the given AlertDialog on click, and the kind value changes nothing because both branches
 * call dismiss.
 */
package com.game.mail.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog

//简易的对话框隐藏
class SimpleDismissClickListener(val dialog: AlertDialog, val kind :Int ) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(kind){
            0->{
                dialog.dismiss()
            }
            else->{
                dialog.dismiss()
            }
        }

    }

}
