/*
 * Deletes a stored search-history keyword for the currently saved account through the view model's
 * DAO when invoked from a coroutine.
 */
package com.game.mail.models.search

import com.game.mail.room.entity.SearchHistoryEntity
import app.mail.core.AccountSession

class DeleteHistoryFlow(
    private val viewModel: SearchViewModel,
    private val entity: SearchHistoryEntity
) {
    suspend operator fun invoke() {
        val keyword = entity.keyword
        viewModel.accountDao.deleteSearchHistory(keyword, AccountSession.savedAccount)
    }
}
