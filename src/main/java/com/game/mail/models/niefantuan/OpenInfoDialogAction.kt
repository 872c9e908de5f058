/*
 * Opens the invite share dialog in the fragment's context when invoked as a view click handler.
 */
package com.game.mail.models.niefantuan

import android.view.View
import com.game.mail.dialog.MailDialogs

class OpenInfoDialogAction(private val fragment: NieFanTuanFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        MailDialogs.showInviteShareDialog(fragment.requireContext())
    }
}
