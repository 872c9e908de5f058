/*
 * Closes the given dialog, then passes the fragment's context and current url to
 * MailUtils.openUrl.
 */
package com.game.mail.models.wallet.browser

import androidx.appcompat.app.AlertDialog
import com.game.mail.utils.MailUtils

class CopyTextAction(private val dialog: AlertDialog, private val fragment: Web3BrowserFragment):()->Unit {
    override fun invoke() {
        dialog.dismiss()
        MailUtils.openUrl(
            fragment.requireContext(),
            fragment.url
        )
    }

}
