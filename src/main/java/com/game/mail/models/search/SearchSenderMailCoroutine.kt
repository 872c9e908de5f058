package com.game.mail.models.search

import app.mail.core.AccountSession
import com.game.mail.room.entity.MailDetailInfo

suspend fun SearchViewModel.searchSenderMail(keyword: String): List<MailDetailInfo> {
    val account = AccountSession.savedAccount
    // Ids come from personal contacts, then their details are filtered by tabTitles; mail with a
    // pending delayed operation is left out, as in the other searches.
    val mailIds = accountDao.searchMailIdsBySender(keyword, account)
    val searchResults = accountDao.queryMailDetails(mailIds, tabTitles, listOf(0), account)
    // The result feeds the first tab and is also returned.
    firstTabResults.postValue(searchResults)
    return searchResults
}
