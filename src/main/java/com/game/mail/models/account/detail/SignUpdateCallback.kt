/*
 * Handles the Boolean result of a signature update. On success it closes the dialog, shows the new
 * text and a success toast, and copies the signature into the session account. On failure it only
 * shows a toast.
 */
package com.game.mail.models.account.detail

import androidx.appcompat.app.AlertDialog
import app.mail.core.AccountSession
import app.mail.core.AppState
import com.game.mail.utils.UiUtils

class SignUpdateCallback(
    private val dialog: AlertDialog,
    private val activity: AccountDetailActivity,
    private val s: String
) : Function1<Boolean, Unit> {
    override fun invoke(updateSuccess: Boolean) {
        if (updateSuccess) {
            dialog.dismiss()
            activity.binding.tvSignature.text = s
            UiUtils.showToast(AppState.language.modifySuccessStr)
            val currentAccount = AccountSession.getCurrentAccount()
            // The cached session account is changed only when this detail screen shows that same
            // account. changeSign marks the cached signature as edited.
            if (currentAccount.accountEntity.accountId == activity.accountId
            ) {
                AccountSession.getCurrentAccount().accountEntity.sign = s
                AccountSession.getCurrentAccount().accountEntity.changeSign = true
            }
        } else {
            UiUtils.showToast(AppState.language.modifyFailureStr)
        }
    }
}
