/*
 * Opens the account detail screen for a tapped row, passing that account's accountId as an extra.
 */
package com.game.mail.models.account

import android.content.Intent
import android.view.View
import com.game.mail.models.account.detail.AccountDetailActivity
import com.game.mail.room.entity.AccountView

/**
 * 打开账户详情
 */
class OpenAccountDetailLambda(
    private val activity: AccountManagerActivity
) : Function3<AccountView, Int, View, Unit> {

    /**
     * Only the view's context and the account id are used, and position is ignored.
     */
    override fun invoke(accountView: AccountView, position: Int, view: View) {
        activity.activityResultLauncher.launch(
            Intent(
                view.context,
                AccountDetailActivity::class.java
            ).putExtra("accountId", accountView.accountEntity.accountId)
        )
    }
}
