/*
 * Replays mail operations that were put off, for the saved account. Each stored mail detail's
 * delayedOperation code is sent to the view model, either as a delete or as a move to one of five
 * folders in FolderNames.names.
 */
package com.game.mail.viewmodel

import app.mail.core.AccountSession
import app.mail.core.FolderNames
import kotlinx.coroutines.CoroutineScope

class DelayedOperationProcessor(private val viewModel: ConfigViewModel) {

    suspend fun process(scope: CoroutineScope) {
        // The details are queried for AccountSession.savedAccount.
        for (info in viewModel.accountDao.getDelayedMailDetails(AccountSession.savedAccount)) {
            val entity = info.mailEntity
            // Any other value, including 0, is left untouched.
            val operation = entity.delayedOperation
            // 1 is a delete, 2 to 6 move the mail to the matching folder of FolderNames.names
            if (operation == 1) {
                viewModel.processDeleteOperation(entity)
            } else if (operation == 2) {
                // Code n maps to index n minus 2; for example, code 4 moves the mail to
                // FolderNames.names[2], the third folder.
                viewModel.processFolderOperation(entity, FolderNames.names.get(0))
            } else if (operation == 3) {
                viewModel.processFolderOperation(entity, FolderNames.names.get(1))
            } else if (operation == 4) {
                viewModel.processFolderOperation(entity, FolderNames.names.get(2))
            } else if (operation == 5) {
                viewModel.processFolderOperation(entity, FolderNames.names.get(3))
            } else if (operation == 6) {
                viewModel.processFolderOperation(entity, FolderNames.names.get(4))
            }
        }
    }
}
