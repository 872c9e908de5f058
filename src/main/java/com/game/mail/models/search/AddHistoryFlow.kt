package com.game.mail.models.search

import androidx.lifecycle.LiveDataScope
import com.game.mail.room.entity.SearchHistoryEntity

// Stores the keyword as search history and emits the insert result
class AddHistoryFlow(
    private val viewModel: SearchViewModel,
    private val keyword: String
) {
    /**
     * The insert finishes before the value is emitted, so observers receive it only after it is
     * stored.
     */
    suspend operator fun invoke(scope: LiveDataScope<Long>) {
        val entity = SearchHistoryEntity(keyword)
        val result = viewModel.accountDao.insertSearchHistory(entity)
        scope.emit(result)
    }
}
