/*
 * Callback that, given mail details, opens EmptyFragmentActivity hosting the fragment tagged
 * "MailDetailFragment", passing the mail's id under "mailId". A null argument does nothing.
 */
package com.game.mail.models.attachment.preview

import android.os.Bundle
import com.game.mail.models.empty.EmptyFragmentActivity
import com.game.mail.room.entity.MailDetailInfo

class MailDetailOpener(private val activity: AttachmentPreviewActivity) :
    Function1<MailDetailInfo?, Unit> {

    override fun invoke(mailDetailInfo: MailDetailInfo?) {
        mailDetailInfo?.let {
            activity.startActivity(
                EmptyFragmentActivity.IntentBuilder.createIntent(
                    context = activity,
                    fragmentTag = "MailDetailFragment",
                    argument = Bundle().apply {
                        putLong("mailId", it.mailEntity.mailId)
                    }
                ))
        }
    }
}
