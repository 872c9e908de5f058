/*
 * Shows the update offer through MailDialogs.showDescDialog and routes its button to
 * DialogClickHandler, passing the URL and version along.
 */
package com.game.mail.models.upgrade

import android.app.Activity
import app.mail.core.AppState
import com.game.mail.dialog.DialogClickHandler
import com.game.mail.dialog.MailDialogs

/**
 * The dialog that offers a newer version: its tip, and a button that opens the store page or,
 * without a store, downloads and installs the apk (DialogClickHandler).
 */
object UpgradeDialog {
    /** Set once a download of the update has started in this process. */
    var dialogShown = false

    /**
     * A [force]d update cannot be put off: the dialog has no "later" and stays open after the
     * button; otherwise the button closes it.
     */
    fun showUpgradeDialog(activity: Activity, force: Boolean, version: String, tip: String, url: String) {
        MailDialogs.showDescDialog(activity, version, tip, AppState.language.upgradeStr, !force) { dialog ->
            DialogClickHandler(activity, url, 1, version).onClick(dialog.window!!.decorView)
            // With force the dialog stays open, so the button can be pressed again; with force
            // false, the dialog closes right after the handler runs.
            if (!force) dialog.dismiss()
        }
    }
}
