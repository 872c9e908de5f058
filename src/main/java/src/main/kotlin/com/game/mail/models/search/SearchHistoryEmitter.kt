package com.game.mail.models.search

import androidx.lifecycle.LiveDataScope

class SearchHistoryEmitter(
    private val viewModel: SearchMailViewModel,
    private val account: String
) {
    /**
     * The history is read in full before one emit, so observers get the whole list at once.
     */
    suspend fun emitHistory(scope: LiveDataScope<List<String>>) {
        val keywords = viewModel.accountDao.getSearchHistory(account)
        scope.emit(keywords)
    }
}
