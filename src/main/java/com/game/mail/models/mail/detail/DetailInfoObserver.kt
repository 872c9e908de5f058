/*
 * On new detail info, copies it into the fragment's mailInfo, loads its content, then marks that
 * mail read.
 */
package com.game.mail.models.mail.detail

import com.game.mail.room.entity.MailDetailInfo

class DetailInfoObserver(private val host: MailDetailFragment): (MailDetailInfo) -> Unit {
    override fun invoke(it: MailDetailInfo) {
        host.mailInfo.copyFrom(it)
        host.loadMailContent(it)
        host.mailViewModel.setMailRead(true, it.mailEntity)
    }
}
