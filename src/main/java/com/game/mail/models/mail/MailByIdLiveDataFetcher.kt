/*
 * Looks up one mail's detail by id through the view model's DAO and emits the result, which may be
 * null, into the caller's liveData builder scope.
 */
package com.game.mail.models.mail

import androidx.lifecycle.LiveDataScope
import com.game.mail.room.entity.MailDetailInfo
import app.mail.dao.MailDao
import app.mail.dao.getMailDetailWithDefaults

class MailByIdLiveDataFetcher(
    private val viewModel: MailViewModel,
    private val mailId: Long
) {
    suspend fun run(liveData: LiveDataScope<MailDetailInfo?>) {
        val result = viewModel.accountDao.getMailDetailWithDefaults(mailId)
        liveData.emit(result)
    }
}
