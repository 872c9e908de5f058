/*
 * Opens the tapped mail in the generic fragment host on MailDetailFragment, passing only the
 * mail's id.
 */
package com.game.mail.models.im.detail

import android.os.Bundle
import android.view.View
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.room.entity.MailDetailInfo

/**
 * A tap on a bubble opens the whole mail.
 */
class MessageClickHandler(private val activity: ImDetailActivity) : (View, Int, MailDetailInfo) -> Unit {
    override fun invoke(view: View, position: Int, mailDetailInfo: MailDetailInfo) {
        val bundle = Bundle()
        // The detail screen receives the id under "mailId", not the entity itself.
        bundle.putLong("mailId", mailDetailInfo.mailEntity.mailId)
        activity.startActivity(EmptyFragmentActivity.createIntent(activity, "MailDetailFragment", bundle))
    }
}
