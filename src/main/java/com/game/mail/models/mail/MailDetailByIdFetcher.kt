package com.game.mail.models.mail

import app.mail.dao.MailDao

class MailDetailByIdFetcher(
    private val viewModel: MailViewModel,
    private val mailId: Long
) {
    suspend fun run() {
        val info = MailDao.MailDaoDefaults.getMailDetailWithDefaults(viewModel.accountDao, mailId)
        // A missing mail posts nothing, so the previously shown detail stays.
        if (info != null) {
            viewModel.mailDetailLiveData.postValue(info)
        }
    }
}
