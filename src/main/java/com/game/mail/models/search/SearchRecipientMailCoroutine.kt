package com.game.mail.models.search

import app.mail.core.AccountSession
import com.game.mail.room.entity.MailDetailInfo

suspend fun SearchViewModel.searchRecipientMail(keyword: String): List<MailDetailInfo> {
    val account = AccountSession.savedAccount
    // The search takes two steps: first the matching mail ids, then their details filtered by
    // tabTitles (mail with a pending delayed operation left out, as in the other searches).
    val mailIds = accountDao.searchMailIdsByRecipient(keyword, account)
    val searchResults = accountDao.queryMailDetails(mailIds, tabTitles, listOf(0), account)
    // postValue allows publishing from a background thread, and the same list is returned.
    secondTabResults.postValue(searchResults)
    return searchResults
}
