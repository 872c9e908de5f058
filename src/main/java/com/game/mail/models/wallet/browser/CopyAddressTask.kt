/*
 * Runs as a menu action: the menu dialog closes first, then the fragment's url goes to the
 * clipboard.
 */
package com.game.mail.models.wallet.browser

import androidx.appcompat.app.AlertDialog
import app.mail.core.AppState
import com.game.mail.utils.MailUtils
import com.game.mail.utils.UiUtils

/**
 * "Copy link" in the browser's menu: closes the menu and puts the dApp's address on the clipboard.
 */
class CopyAddressTask(private val dialog: AlertDialog, private val fragment: Web3BrowserFragment) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        // The toast appears only when copyToClipboard returns true; a failed copy stays silent.
        if (MailUtils.copyToClipboard(fragment.requireContext(), fragment.url)) {
            UiUtils.showToast(AppState.language.copySuccessStr)
        }
    }
}
