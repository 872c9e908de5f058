/*
 * Reads one mail's detail by id and posts it to the detail LiveData, and a null result posts
 * nothing, keeping the previous value.
 */
package com.game.mail.models.mail

import app.mail.dao.MailDao
import app.mail.dao.getMailDetailWithDefaults

class MailDetailByIdFetcher(
    private val viewModel: MailViewModel,
    private val mailId: Long
) {
    suspend fun run() {
        val info = viewModel.accountDao.getMailDetailWithDefaults(mailId)
        if (info != null) {
            viewModel.mailDetailLiveData.postValue(info)
        }
    }
}
