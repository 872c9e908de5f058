/*
 * Asks for a password reset for an address and, when a failed request ends in an account error,
 * removes the current account and moves to another stored one. checkHaveMobile runs
 * CheckNetSwitchAccount.checkNet on the IO dispatcher and emits its response into a LiveData
 * scope. checkNet reads and replaces the shared AccountSession.currentAccount, deletes database
 * rows and preference keys, and then opens a TaskBottomActivity that either announces the switch
 * or asks for a new login. The caller receives the server response, or an empty one built after a
 * failed call.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import mail.api.MailApiClient
import bus.EventBus
import com.game.mail.App
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountView
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import app.mail.core.MailSessionManager
import event.SwitchAccountEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import service.SyncScheduler
import analytics.AnalyticsTracker
import text.StringUtils
import com.game.mail.net.applyHttpErrorCode
import app.mail.core.AccountSession
import kotlinx.coroutines.withContext

class CheckHaveMobileFlow(
    private val context: AccountViewModel, private val address: String
) {
    /**
     * Check have mobile flow.
     *
     */
    suspend fun LiveDataScope<Any?>.checkHaveMobile() {
        // The check runs on Dispatchers.IO because it does database and other blocking work; its
        // result is emitted whether it succeeded or not.
        val checkAndSwitch = CheckNetSwitchAccount(context, address)
        val checkAndSwitchRes = withContext(Dispatchers.IO) {
            with(checkAndSwitch) { checkNet() }
        }
        emit(checkAndSwitchRes)
    }

    class CheckNetSwitchAccount(private val context: AccountViewModel, private val address: String) {

        suspend fun CoroutineScope.checkNet(): BaseResponse<*> {
            // A successful call returns from inside the try, so bc is only ever the empty response
            // from the catch, and the cleanup below runs only after the request threw.
            val bc: BaseResponse<*> = try {
                val res = context.accountCache.startPasswordReset(address)
                // Service under maintenance: show the maintenance sheet unless it is already open
                if (res.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                    MailUtils.getAppContext().startActivity(
                        TaskBottomActivity.createIntent(MailUtils.getAppContext(), isMaintain = true, maintainTime = res.message ?: "")
                    )
                }
                return res
            } catch (e: Exception) {
                val empty = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
                // HTTP failures pass their status code; any other exception passes -1.
                applyHttpErrorCode(if (e is HttpException) e.code() else -1, empty)
                empty
            }
            // Only codes that BaseResponse.accountError accepts lead to removing the account.
            if (!BaseResponse.accountError(bc.error_code)) {
                return bc
            }

            val originUid = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
            val originAccount = AccountSession.currentAccount.accountEntity
            val dao = MailDatabase.getInstance().mailDao()
            // If no row was deleted, the current account stays in place and nothing else is
            // cleaned.
            if (dao.deleteAccountById(originAccount.accountId) <= 0) {
                return bc
            }
            val originGameUid = originAccount.gameUID
            // A gameUID of zero or less skips the push token and mail account removal.
            if (originGameUid > 0L) {
                val originMail = dao.getMailAccountByUid(originGameUid)
                if (originMail != null) {
                    // Unregister the removed account's push token with its own secret, then restore the current one
                    val currentSecret = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                    AccountSession.currentAccount.mailAccountEntity?.secret = originMail.secret
                    try {
                        MailApiClient.INSTANCE.deletePushToken(originMail.token)
                    } catch (e: Exception) {
                    }
                    // The session's own secret is put back even when deletePushToken throws,
                    // because that exception is swallowed.
                    AccountSession.currentAccount.mailAccountEntity?.secret = currentSecret
                }
                dao.deleteMailAccount(originGameUid)
            }
            withContext(Dispatchers.IO) { cleanAccountData(dao, originAccount.account) }

            // Switch to the first remaining account that still has a view
            var hasNextAccount = false
            // The loop takes remaining accounts in the order the DAO returns them. An account
            // without a view is skipped, and an exception moves on to the next one. For the chosen
            // account it sets preferences, then the session, schedules sync with delay 0, and
            // posts the switch event on the main thread.
            for (mailAccount in dao.getAllMailAccounts()) {
                try {
                    val targetUser = dao.getAccountViewByGameUid(mailAccount.uid) ?: continue
                    val accountEntity = targetUser.accountEntity
                    PreferenceStore.put("ACCOUNT_KEY", accountEntity.parentAccount, commit = false)
                    PreferenceStore.put("REAL_ACCOUNT_KEY", accountEntity.account, commit = false)
                    AccountSession.currentAccount = targetUser
                    MailSessionManager.createSession(accountEntity)
                    SyncScheduler.schedule(App.context, 0L)
                    AnalyticsTracker.setAccount(accountEntity.account)
                    withContext(Dispatchers.Main) {
                        SwitchAccountEventEmitter(targetUser).emit()
                    }
                    hasNextAccount = true
                    break
                } catch (e: Exception) {
                }
            }

            // originUid falls back to 0 when there was no mail account. The session cache is
            // cleared only when cancelSync returns a non-null value.
            if (SyncScheduler.cancelSync(originUid) != null) {
                AccountSession.clearCache()
            }
            val base = StringUtils.formatAccount(originAccount.account)
            // With a replacement account the sheet reports the switch; without one, analytics
            // forget the account and the sheet asks to log in again.
            if (hasNextAccount) {
                ActivityUtils.startActivity(TaskBottomActivity.createIntent(App.context, isChangeLanguage = true, account = base))
            } else {
                AnalyticsTracker.clearAccount()
                ActivityUtils.startActivity(TaskBottomActivity.createIntent(App.context, isReLogin = true, account = base))
            }
            return bc
        }

        /**
         * Posts to the "SwitchAccountEvent" bus channel. checkNet calls it on the main dispatcher.
         */
        class SwitchAccountEventEmitter(private val targetUser: AccountView) {
            suspend fun emit() {
                EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(targetUser))
            }
        }

    }
}
