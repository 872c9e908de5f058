package com.game.mail.models.mail.detail

/**
 * Deletes only the mail shown in this detail page, wrapped as a single-element array, from its own folder.
 */
class RealDeleteReference(private val receiver: MailDetailFragment) : () -> Unit {
    override fun invoke() {
        receiver.mailViewModel.realDeleteMail(arrayOf(receiver.mailInfo.mailEntity), receiver.mailInfo.mailEntity.folderName)
    }
}
