package com.game.mail.models.im.detail

import com.game.mail.models.poster.PosterActivity
import com.game.mail.room.entity.MailDetailInfo

/**
 * Observer used by [ImDetailMenuAction]: once the attachments are prepared it
 * hides the loading indicator and opens [PosterActivity] for the mail.
 */
class ImDetailOpenPosterAction(
    private val activity: ImDetailActivity,
    private val mailDetailInfo: MailDetailInfo,
) : (List<Any>) -> Unit {
    /**
     * The attachments argument is ignored. Its arrival only signals that preparation finished, and
     * the poster is built from mailDetailInfo.
     */
    override fun invoke(attachments: List<Any>) {
        // The loading indicator is hidden before the new screen starts, so it is not left showing
        // when the user comes back.
        activity.dismissLoading()
        activity.startActivity(
            PosterActivity.IntentBuilder.buildIntent(
                activity,
                true,
                true,
                false,
                false,
                mailDetailInfo
            )
        )
    }
}
