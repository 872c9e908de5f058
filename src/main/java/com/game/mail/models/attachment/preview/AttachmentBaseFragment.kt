/*
 * Base for the attachment preview pages. It gives each page its own fragment-scoped MailViewModel
 * and the AttachmentEntity read lazily from the "attachment" argument. That entity is null when no
 * arguments or no such entry were set.
 */
package com.game.mail.models.attachment.preview

import androidx.fragment.app.viewModels
import com.game.mail.base.BaseFragment
import com.game.mail.models.mail.MailViewModel
import com.game.mail.room.entity.AttachmentEntity

open class AttachmentBaseFragment : BaseFragment() {
    private val pageViewModel: MailViewModel by viewModels()
    private val attachmentEntity: AttachmentEntity? by lazy {
        arguments?.getParcelable("attachment")
    }

    fun getMailViewModel(): MailViewModel {
        return pageViewModel
    }

    fun getAttachment(): AttachmentEntity? {
        return attachmentEntity
    }
}
