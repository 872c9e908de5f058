/*
 * Loads the given account's search history from the view model's DAO and emits that list once into
 * a LiveData builder scope.
 */
package com.game.mail.models.search

import androidx.lifecycle.LiveDataScope
import com.game.mail.room.entity.SearchHistoryEntity

class SearchHistoryEmitter(
    private val viewModel: SearchViewModel,
    private val account: String
) {
    suspend fun emitHistory(scope: LiveDataScope<List<SearchHistoryEntity>>) {
        val keywords = viewModel.accountDao.getSearchHistory(account)
        scope.emit(keywords)
    }
}
