/*
 * Hands the stored day list and dialog to a week-picker callback when its view is clicked.
 */
package com.game.mail.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.game.mail.models.notification.datetime.NotificationDatetimeActivity

class ListConfirmClickListener (listener: NotificationDatetimeActivity.WeekPickerCallback, list : ArrayList<Pair<String,Boolean>>, val dialog: AlertDialog): View.OnClickListener{
    /**
     * Kept as a plain function of list and dialog, a type the callback can be assigned to, so
     * onClick just invokes it.
     */
    val listener: (List<Pair<String,Boolean>>,AlertDialog)->Unit = listener
    val list: List<Pair<String,Boolean>> = list

    override fun onClick(view: View) {
        listener.invoke(list,dialog)
    }
}
