package com.game.mail.models.im.detail

import com.game.mail.room.entity.MailDetailInfo

/**
 * Hands a loaded list of mail details to [ImDetailActivity.loadAttachments].
 */
class ImDetailListRefresher(private val activity: ImDetailActivity) :
    (List<MailDetailInfo>) -> Unit {
    /**
     * Passes the list through unchanged, so an empty list also reaches loadAttachments.
     */
    override fun invoke(mailDetailInfos: List<MailDetailInfo>) {
        activity.loadAttachments(mailDetailInfos)
    }
}
