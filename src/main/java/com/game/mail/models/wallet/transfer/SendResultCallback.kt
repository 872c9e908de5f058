/*
 * Handles the transfer result: loading is always hidden first. An empty string counts as failure
 * and only shows a toast; any other value shows success and leaves the screen.
 */
package com.game.mail.models.wallet.transfer

import app.mail.core.AppState
import com.game.mail.utils.UiUtils

class SendResultCallback(private val owner: TransferFragment) :
    Function1<String, Unit> {
    override fun invoke(result: String) {
        owner.dismissLoading()
        if (result.isNotEmpty()) {
            UiUtils.showToast(AppState.language.transactionSendFinishTipStr)
            owner.popFragment()
        } else UiUtils.showToast(AppState.language.initiatedTransactionFailTipStr)
    }
}
