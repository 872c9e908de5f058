/*
 * Moves the shown mail, as a single-element array, into the folder named by the argument.
 */
package com.game.mail.models.mail.detail

class MoveToFolderReference(private val receiver: MailDetailFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.mailViewModel.moveMailFolder(arrayOf(receiver.mailInfo.mailEntity), p1)
    }
}
