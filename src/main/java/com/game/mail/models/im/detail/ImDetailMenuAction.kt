package com.game.mail.models.im.detail

import androidx.lifecycle.Observer
import com.game.mail.room.entity.MailDetailInfo

/**
 * Handles the chosen menu entry for an IM detail list item:
 * 0 opens the poster, 1 deletes the mail, 2 toggles its favorite state.
 */
class ImDetailMenuAction(
    private val activity: ImDetailActivity,
    private val mailDetailInfo: MailDetailInfo,
    private val position: Int
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Indexes other than 0, 1 and 2 do nothing.
        when (index) {
            0 -> {
                // Prepare the attachments, then open the poster screen.
                activity.showLoading(true)
                activity.mailViewModel.prepareAttachments(activity, mailDetailInfo.attachments)
                    .observe(activity, Observer(ImDetailOpenPosterAction(activity, mailDetailInfo)))
            }

            1 -> {
                // The row is taken out of the list before the delete is requested, so the list
                // reacts without waiting for the view model.
                activity.detailAdapter.submitList(activity.detailAdapter.currentList - mailDetailInfo)
                activity.mailViewModel.deleteMail(arrayOf(mailDetailInfo.mailEntity))
            }

            2 -> {
                // The entity is flipped in place before notifying. The Boolean payload makes
                // ImDetailAdapter refresh only the star, and it reads the new value from the
                // entity, not from the payload.
                val starred = mailDetailInfo.mailEntity.isFavorite.not()
                mailDetailInfo.mailEntity.isFavorite = starred
                activity.detailAdapter.notifyItemChanged(position, starred)
                activity.mailViewModel.setMailStarred(mailDetailInfo.mailEntity, starred)
            }
        }
    }
}
