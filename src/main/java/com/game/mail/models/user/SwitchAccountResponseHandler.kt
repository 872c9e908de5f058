/*
 * Handles the server's reply to an account switch by sending a tracking event, then either
 * completing the switch in the activity or putting the previous session account back and showing
 * the error. For account errors, the target account is removed from the activity's list and a
 * selection runnable is posted. Any other failure only dismisses the loading view.
 */
package com.game.mail.models.user

import app.mail.core.AccountSession
import com.game.mail.models.account.setting.SettingHelpers
import com.game.mail.net.response.BaseResponse
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AccountView
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.MailUtils.EventTrackTask
import com.game.mail.utils.UiUtils

/**
 * Handler for switch account response.
 */
class SwitchAccountResponseHandler(
    private val nanoTime: Long,
    private val activity: UserActivity,
    private val accountEntity: AccountEntity,
    private val mailAccountEntity: MailAccountEntity,
    private val oldConfig: AccountView
) : Function1<BaseResponse<*>, Unit> {

    override fun invoke(response: BaseResponse<*>) {
        val error_code = response.error_code

        // Whole milliseconds since the stored start value, so nanoTime must come from
        // System.nanoTime(). For example, a start 2_500_000_000 ns earlier gives "2500ms".
        val elapsed = ((System.nanoTime() - nanoTime) / 1_000_000).toString() + "ms"
        // Read from the session at reply time, not from accountEntity, so it names whichever
        // account is current when the reply arrives.
        val accountValue = AccountSession.currentAccount.accountEntity.account

        val eventData = mapOf(
            "time_consuming" to elapsed,
            "account" to accountValue,
            "error_code" to (error_code ?: 0),
            "type" to "switch_account"
        )
        UiUtils.runOnMainThread(EventTrackTask("SYNC_USER_INFO", eventData))

        if (error_code == BaseResponse.CODE_SUCCESS) {
            activity.switchMail(accountEntity, mailAccountEntity)
        } else {
            // Restoring oldConfig means a failed switch leaves the earlier account active in
            // AccountSession.
            AccountSession.currentAccount = oldConfig

            if (BaseResponse.accountError(error_code)) {
                // The adapter is notified after the removal so the list stops showing the account
                // the server rejected.
                activity.accountViews.removeAll(SameAccountPredicate(accountEntity))
                activity.accountAdapter.notifyDataSetChanged()
                activity.runOnUiThread(AccountSelectRunnable(activity, accountEntity))
            } else {
                activity.dismissLoading()
            }
            SettingHelpers.showErrorMessage(response, BaseResponse.Companion, error_code)
        }
    }
}
