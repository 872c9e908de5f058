/*
 * Keeps the account manager's list in step with one account id: a fresh AccountView replaces that
 * row, null removes it, and only that adapter position is notified.
 */
package com.game.mail.models.account

import com.game.mail.databinding.ActivityAccountManagerBinding
import com.game.mail.room.entity.AccountView

class AccountListUpdater(private val activity: AccountManagerActivity, private val accountId: Long) :
    (AccountView?) -> Unit {
    override fun invoke(accountView: AccountView?) {
        val recyclerView = (activity.binding as ActivityAccountManagerBinding).recycler

        val adapter = recyclerView.adapter

        if (adapter is AccountAdapter) {
            val list = adapter.accounts
            val itemIndex = list.indexOfFirst { accountId == it.accountEntity.accountId }
            // Nothing changes when the account is not in the adapter's list.
            if (itemIndex == -1) return

            // accountView 不为空，刷新item状态
            if (accountView == null) {
                // A null view means the account is gone.
                list.removeAt(itemIndex)
                // 通知界面更新
                adapter.notifyItemRemoved(itemIndex)
            } else {
                list[itemIndex] = accountView
                adapter.notifyItemChanged(itemIndex)
            }
        }
    }
}
