/*
 * Removes the checked mails from the adapter, asks the view model to move their entities to the
 * given folder, then leaves edit mode.
 */
package com.game.mail.models.mail.list

import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.room.entity.MailEntity

class MoveToFolderRef(private val receiver: MailListFragment) : (String) -> Unit {
    override fun invoke(folder: String) {
        // removeMatching returns the removed items, which become the array handed to
        // moveMailFolder.
        val checked: List<MailDetailInfo> = receiver.adapter.removeMatching(CheckedMailSelector.Companion.instance)
        val mails: Array<MailEntity> = checked.map({ it.mailEntity }).toTypedArray()
        receiver.viewModel.moveMailFolder(mails, folder)
        receiver.setEditMode(false, false)
    }
}
