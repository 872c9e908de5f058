/*
 * Closes the dialog and offers the fragment's current url to other apps as plain text through the
 * system share chooser.
 */
package com.game.mail.models.wallet.browser

import android.content.Intent
import androidx.appcompat.app.AlertDialog

class ShareTextAction(private val dialog: AlertDialog, private val fragment: Web3BrowserFragment):()->Unit {
    override fun invoke() {
        dialog.dismiss()
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, fragment.url)
        intent.setType("text/plain")
        // Wrapping the intent in a chooser makes the system show the app picker each time instead
        // of using a default share target.
        val chooserIntent = Intent.createChooser(intent, "")
        fragment.startActivity(chooserIntent)
    }
}
