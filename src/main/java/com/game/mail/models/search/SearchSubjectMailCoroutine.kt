/*
 * Queries saved-account mail by subject within tabTitles, posts the list to thirdTabResults and
 * returns the same list.
 */
package com.game.mail.models.search

import app.mail.core.AccountSession
import com.game.mail.room.entity.MailDetailInfo

fun SearchViewModel.searchSubjectMail(keyword: String): List<MailDetailInfo> {
    val account = AccountSession.savedAccount
    val searchResults = accountDao.searchMailsBySubject(keyword, account, tabTitles)
    thirdTabResults.postValue(searchResults)
    return searchResults
}
