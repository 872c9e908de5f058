package com.game.mail.models.search

import java.util.TreeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SearchMailCoroutine(
    private val viewModel: SearchMailViewModel,
    private val keyword: String
) {
    /**
     * All four searches start before any await, so they run at the same time and the total wait is
     * set by the slowest one.
     */
    suspend fun run(scope: CoroutineScope) {
        // 并行执行四个搜索
        val senderDeferred = scope.async { SearchSenderMailJob(viewModel, keyword).run() }
        val recipientDeferred = scope.async { SearchRecipientMailJob(viewModel, keyword).run() }
        val subjectDeferred = scope.async { SearchSubjectMailJob(viewModel, keyword).run() }
        val contentDeferred = scope.async { SearchContentMailJob(viewModel, keyword).run() }

        // 合并去重
        val combined = TreeSet(MailDateComparator())

        // TreeSet drops any item the comparator ranks equal to one it already holds. The first add
        // wins, so sender results are kept over recipient, then subject, then content.
        combined.addAll(senderDeferred.await())
        combined.addAll(recipientDeferred.await())
        combined.addAll(subjectDeferred.await())
        combined.addAll(contentDeferred.await())

        // 最终 UI 更新
        viewModel.fourthTabResults.value = combined.toList()
    }

    /**
     * Each job runs its query on Dispatchers.IO, off the caller's thread.
     */
    class SearchSenderMailJob(
        private val viewModel: SearchMailViewModel,
        private val keyword: String
    ) {
        suspend fun run() = withContext(Dispatchers.IO) { viewModel.searchSenderMail(keyword) }
    }

    class SearchRecipientMailJob(
        private val viewModel: SearchMailViewModel,
        private val keyword: String
    ) {
        suspend fun run() = withContext(Dispatchers.IO) { viewModel.searchRecipientMail(keyword) }
    }

    class SearchSubjectMailJob(
        private val viewModel: SearchMailViewModel,
        private val keyword: String
    ) {
        suspend fun run() = withContext(Dispatchers.IO) { viewModel.searchSubjectMail(keyword) }
    }

    class SearchContentMailJob(
        private val viewModel: SearchMailViewModel,
        private val keyword: String
    ) {
        suspend fun run() = withContext(Dispatchers.IO) { SearchContentMailCoroutine(viewModel, keyword).run() }
    }
}
