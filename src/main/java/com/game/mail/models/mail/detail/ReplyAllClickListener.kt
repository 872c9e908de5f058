/*
 * Chooses between two PosterActivity intents by the flag fixed at construction. Both are built
 * from the fragment's current mailInfo and started from the fragment.
 */
package com.game.mail.models.mail.detail

import android.view.View
import com.game.mail.models.poster.PosterActivity

/**
 * The second reply button: a mail of the sent folder opens in the editor to be sent again
 * ([isSendFolder]); any other mail is answered to all of its recipients.
 */
class ReplyAllClickListener(
    private val fragment: MailDetailFragment,
    private val isSendFolder: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.requireContext()
        // The flag never changes, so a given listener always takes the same branch.
        val intent = if (isSendFolder) {
            PosterActivity.newIntent(context, fragment.mailInfo)
        } else {
            // all = true together with reply = true answers every recipient.
            PosterActivity.buildIntent(context, all = true, reply = true, detailInfo = fragment.mailInfo)
        }
        fragment.startActivity(intent)
    }
}
