package com.game.mail.models.search

import app.mail.core.AccountSession
import com.game.mail.room.entity.MailEntity

suspend fun SearchViewModel.searchRecipientMail(keyword: String): List<MailEntity> {
    val account = AccountSession.savedAccount
    // The search takes two steps: first the matching mail ids, then their details filtered by
    // tabTitles.
    val mailIds = mailDao.findContactMailIds(keyword, account)
    val searchResults = mailDao.queryMailDetails(mailIds, tabTitles)
    // postValue allows publishing from a background thread, and the same list is returned.
    secondTabResults.postValue(searchResults)
    return searchResults
}
