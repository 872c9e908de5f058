/*
 * Handles the choice made in the reply or forward dialog and opens the mail editor. Choice 0 opens
 * it with the third buildIntent argument true; when a stored attachment has an empty filePath, the
 * attachments are first prepared through the view model and PosterLaunchCallback opens the editor
 * once they arrive. Choice 1 opens it at once with that argument false.
 */
package com.game.mail.models.mail.detail

import androidx.lifecycle.Observer
import androidx.appcompat.app.AlertDialog
import app.ui.model.ColorText
import com.game.mail.models.poster.PosterActivity

class AttachmentChoiceListener(
    private val fragment: MailDetailFragment,
    private val forward: Boolean,
    private val replyAll: Boolean,
    private val isReply: Boolean
) : (Int, ColorText, AlertDialog) -> Unit {
    override fun invoke(which: Int, item: ColorText, dialog: AlertDialog) {
        // The dialog is closed for every choice, including indices other than 0 and 1, which do
        // nothing else.
        dialog.dismiss()
        if (which == 0) {
            val local = fragment.mailInfo.attachments
            // An attachment without a local file has to be prepared before the editor opens
            val remoteFile = local.firstOrNull { it.filePath.isEmpty() }

            if (remoteFile != null) {
                // The loading indicator stays up until PosterLaunchCallback calls dismissLoading.
                fragment.showLoading(true)
                val context = fragment.requireContext()
                val fileLiveData = fragment.mailViewModel.prepareAttachments(context, local)
                // The observer is bound to the fragment's view lifecycle, so it stops receiving
                // updates once that view is destroyed.
                fileLiveData.observe(fragment.viewLifecycleOwner, Observer(PosterLaunchCallback(fragment, forward, replyAll, isReply)))
            } else {
                val context = fragment.requireContext()
                val args = PosterActivity.buildIntent(context, forward, true, replyAll, isReply, fragment.mailInfo)
                fragment.startActivity(args)
            }
        } else if (which == 1) {
            val context = fragment.requireContext()
            val args = PosterActivity.buildIntent(context, forward, false, replyAll, isReply, fragment.mailInfo)
            fragment.startActivity(args)
        }
    }

}
