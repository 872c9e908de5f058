/*
 * Sizes a transfer bottom sheet when it appears. It finds the sheet's frame inside the dialog and
 * sets the frame's behavior peek height from the screen height. A dialog that is not a bottom
 * sheet, or one with no such frame, is left unchanged.
 */
package com.game.mail.models.wallet.transfer

import android.content.DialogInterface
import android.widget.FrameLayout
import com.game.mail.R
import com.game.mail.utils.MailUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.roundToInt

internal class SheetShowListener(private val fragment: TransferFragment) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val bottomSheetDialog = di as? BottomSheetDialog
        val bottomSheetInternal: FrameLayout? = bottomSheetDialog?.findViewById(R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
            val bottomSheetBehaviorObj: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheetInternal)
            val ctx = this.fragment.requireContext()
            // Sheet peeks at 65% of the screen height
            val peekHeight = MailUtils.getScreenHeight(ctx) * 0.65
            // For a screen height of 1999, 1299.35 rounds to 1299.
            bottomSheetBehaviorObj.peekHeight = peekHeight.roundToInt()
        }
    }
}
