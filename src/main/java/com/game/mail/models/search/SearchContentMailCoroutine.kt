/*
 * Searches mails by keyword through the view model's DAO, limited to the saved session account and
 * the tab titles.
 */
package com.game.mail.models.search

import app.mail.core.AccountSession

class SearchContentMailCoroutine(
    private val viewModel: SearchViewModel,
    private val keyword: String
) {
    suspend fun run() = viewModel.accountDao.searchMailsByKeyword(
        keyword,
        AccountSession.savedAccount,
        viewModel.tabTitles
    )
}
