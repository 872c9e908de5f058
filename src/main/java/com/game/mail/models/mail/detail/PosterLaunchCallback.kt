/*
 * Runs when the prepared attachments are delivered, after AttachmentChoiceListener started
 * preparing them. It hides the loading indicator and opens the editor the same way as choice 0.
 */
package com.game.mail.models.mail.detail

import com.game.mail.models.poster.PosterActivity
import com.game.mail.room.entity.AttachmentEntity

class PosterLaunchCallback(
    private val fragment: MailDetailFragment,
    private val forward: Boolean,
    private val replyAll: Boolean,
    private val isReply: Boolean
) : (List<AttachmentEntity>?) -> Unit {
    override fun invoke(p1: List<AttachmentEntity>?) {
        fragment.dismissLoading()
        val context = fragment.requireContext()
        // The intent is built from fragment.mailInfo; the delivered list itself is not read here.
        val args = PosterActivity.buildIntent(context, forward, true, replyAll, isReply, fragment.mailInfo)
        fragment.startActivity(args)
    }
}
