/*
 * Handles a long press on a mail row. It detaches the touch helper by attaching it to null,
 * vibrates for 10 ms and switches the fragment into edit mode. The edit-mode call is flagged with
 * whether the pressed mail's folder is drafts.
 */
package com.game.mail.models.mail.list

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.utils.MailUtils

class ItemLongClickHandler(private val receiver: MailListFragment) : (View, Int, Int, MailDetailInfo) -> Unit {
    override fun invoke(
        view: View,
        groupIndex: Int,
        childIndex: Int,
        info: MailDetailInfo
    ) {
        (receiver.touchHelperLazy.value).attachToRecyclerView(null)
        val vibrator = receiver.requireActivity().getSystemService("vibrator") as Vibrator
        // API 26 and later use a one-shot VibrationEffect at default amplitude; older devices fall
        // back to the duration-only vibrate call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(10L)
        }
        val isDrafts = MailUtils.isDraftsFolder(info.mailEntity.folderName)
        receiver.setEditMode(true, isDrafts)
    }
}
