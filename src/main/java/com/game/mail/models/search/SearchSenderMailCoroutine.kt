package com.game.mail.models.search

import app.mail.core.AccountSession
import com.game.mail.room.entity.MailEntity

suspend fun SearchViewModel.searchSenderMail(keyword: String): List<MailEntity> {
    val account = AccountSession.savedAccount
    // Ids come from personal contacts, then their details are filtered by tabTitles.
    val mailIds = mailDao.searchMailIdsBySender(keyword, account)
    val searchResults = mailDao.queryMailDetails(mailIds, tabTitles)
    // The result feeds the first tab and is also returned.
    firstTabResults.postValue(searchResults)
    return searchResults
}
