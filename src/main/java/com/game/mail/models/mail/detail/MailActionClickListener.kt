/*
 * Forwards the click to the fragment's openPoster as a reply with attachments allowed.
 */
package com.game.mail.models.mail.detail

import android.view.View

/**
 * The reply button of the detail screen: replies to the sender; with attachments the user picks
 * first whether they go along.
 */
class MailActionClickListener(private val fragment: MailDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.openPoster(isReply = true, withAttachment = true)
    }
}
