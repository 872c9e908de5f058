/*
 * Removes the checked mails from the adapter, passes their entities to realDeleteMail with a null
 * second argument, then leaves edit mode.
 */
package com.game.mail.models.mail.list

import com.game.mail.room.entity.MailDetailInfo
import com.game.mail.room.entity.MailEntity

class RealDeleteRef(private val receiver: MailListFragment) : () -> Unit {
    override fun invoke() {
        val checked: List<MailDetailInfo> = receiver.adapter.removeMatching(CheckedMailPredicate.Companion.instance)
        val mails: Array<MailEntity> = checked.map({ it.mailEntity }).toTypedArray()
        receiver.viewModel.realDeleteMail(mails, null)
        receiver.setEditMode(false, false)
    }
}
