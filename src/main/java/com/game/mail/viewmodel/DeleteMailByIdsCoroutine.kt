/*
 * Deletes the mails with the given ids through MailDetailFactory, then emits Unit into the
 * LiveData scope to tell its observer that the deletion finished.
 */
package com.game.mail.viewmodel

import androidx.lifecycle.LiveDataScope

internal class DeleteMailByIdsCoroutine(
    private val viewModel: BaseMailViewModel,
    private val ids: List<Long>
) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<Unit>) {
        MailDetailFactory.deleteMailByIds(viewModel.accountDao, ids)
        liveDataScope.emit(Unit)
    }
}
