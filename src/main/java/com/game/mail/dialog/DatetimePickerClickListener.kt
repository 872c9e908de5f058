/*
 * Turns four wheel selections into two "first:second" strings and passes both, with the dialog, to
 * the callback, which decides what happens to the dialog.
 */
package com.game.mail.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.weigan.loopview.LoopView

class DatetimePickerClickListener(private val callback: (time1: String, time2: String, dialog: AlertDialog) -> Unit,
                                  private val firstItems:List<String>,
                                  private val firstWheel: LoopView?,
                                  private val secondItems:List<String>,
                                  private val secondWheel: LoopView?,
                                  private val thirdWheel: LoopView?,
                                  private val fourthWheel: LoopView?,
                                  private val dialog: AlertDialog):
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Wheels one and three index firstItems, wheels two and four index secondItems, and a null
        // wheel counts as index 0; e.g. firstItems ["08","09"] at 1 with secondItems ["00","30"]
        // at 1 gives "09:30".
        callback.invoke(firstItems[firstWheel?.selectedItem ?: 0] + ':' + secondItems[secondWheel?.selectedItem ?: 0],
            firstItems[thirdWheel?.selectedItem ?: 0] + ':' + secondItems[fourthWheel?.selectedItem ?: 0],dialog)
    }
}
