/*
 * Wraps another dismiss listener. On dismiss it hides the soft keyboard if its height is above
 * zero, then delegates. If the fragment has no activity, nothing runs, including the wrapped
 * listener.
 */
package com.game.mail.models.wallet.browser

import android.content.DialogInterface
import com.game.mail.utils.KeyboardUtils

class FragmentDismissListener(
    private val fragment: Web3BrowserFragment, private val listener: DialogInterface.OnDismissListener?
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val activity = fragment.activity ?: return

        if (KeyboardUtils.getSoftInputHeight(activity.window) > 0) {
            KeyboardUtils.toggleSoftInput()
        }

        listener?.onDismiss(dialog)
    }
}
