/*
 * Checks a nickname typed into a dialog and, if it holds at least one non-space character, asks
 * the account view model to update it on the IO dispatcher. The result is observed for as long as
 * the activity is alive and handed to NicknameUpdateHandler.
 */
package com.game.mail.models.account.detail

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import app.mail.core.AppState
import com.game.mail.room.entity.AccountEntity
import com.game.mail.utils.UiUtils

class SignSubmitLambda(
    private val activity: AccountDetailActivity,
    private val accountEntity: AccountEntity
) : Function2<String, AlertDialog, Unit> {
    override fun invoke(inputText: String, dialog: AlertDialog) {
        // Only the space character is stripped, so "   " shows the toast, while a tab-only string
        // passes.
        if (inputText.isNotEmpty() && inputText.replace(
                " ",
                ""
            ).isNotEmpty()
        ) {
            val callback = NicknameUpdateHandler(dialog, activity, inputText, accountEntity)
            val data = activity.accountViewModel.getUpdateNicknameLiveDataFlow(activity.accountId, inputText, Dispatchers.IO)
            data.observe(activity, Observer(callback))
        } else {
            UiUtils.showToast(AppState.language.inputNickNameStr)
        }
    }
}
