package com.game.mail.models.wallet

import android.content.DialogInterface
import com.game.mail.utils.KeyboardUtils

/**
 * requireActivity throws if the fragment is already detached when the dialog is dismissed.
 */
class WindowDismissListener(private val fragment: WalletDetailFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Hide the soft keyboard if it is still open once the dialog is gone
        if (KeyboardUtils.getSoftInputHeight(fragment.requireActivity().window) > 0) {
            KeyboardUtils.toggleSoftInput()
        }
    }
}
