/*
 * Fetches the mail config and turns any request failure into a BaseResponse instead of throwing. A
 * successful call may open a maintenance screen when error_code is 503. On an exception, the
 * response gets an error code derived from the HTTP status. When that code counts as an account
 * error, the current account is deleted with its mail account and push token, and the first
 * remaining mail account that has an AccountView becomes the session account. Finally either a
 * switched-account screen or a re-login screen is opened.
 */
package com.game.mail.viewmodel

import mail.api.MailApiClient
import bus.EventBus
import com.game.mail.App
import com.game.mail.models.account.cleanAccountData
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.MailConfigBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.AccountView
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import com.game.mail.net.applyHttpErrorCode
import text.StringUtils
import kotlinx.coroutines.withContext

suspend fun ConfigViewModel.checkNet(): BaseResponse<MailConfigBean> {
    try {
        // The response is returned unchanged after the side effect, and its message is passed as
        // maintainTime, or an empty string when it is null. Nothing opens if the top activity is
        // already SystemMaintainActivity.
        return apiService.getMailConfig().also {
            if (it.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                // 如果返回了维护状态，立即跳转到维护界面
                MailUtils.getAppContext().startActivity(
                    TaskBottomActivity.createIntent(
                        MailUtils.getAppContext(),
                        isMaintain = true,
                        maintainTime = it.message ?: ""
                    )
                )
            }
        }
    } catch (ex: Exception) {
        // Data is null, so this cast cannot fail at runtime under type erasure, and callers must
        // expect null data on every failure.
        @Suppress("UNCHECKED_CAST")
        return (BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean) as BaseResponse<MailConfigBean>).apply {
            // Passes the HTTP status, or -1 for any non-HTTP exception such as a network failure,
            // to applyHttpErrorCode together with this response; error_code is read right after.
            applyHttpErrorCode(
                if (ex is HttpException) {
                    ex.code()
                } else {
                    -1
                },
                this
            )
            if (BaseResponse.accountError(error_code)) {
                val account: AccountEntity = AccountSession.currentAccount.accountEntity;
                val mailBox = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L

                val db = MailDatabase.getInstance()
                var accountDao = db.mailDao();

                // If no row is deleted, the error response is returned with no cleanup, account
                // switch or navigation.
                val result = accountDao.deleteAccountById(account.accountId)
                if (result <= 0) return this;

                var userSecret: String = "";
                if (account.gameUID > 0) {
                    val mailAccountEntity: MailAccountEntity? = accountDao.getMailAccountByUid(account.gameUID)
                    if (mailAccountEntity != null) {
                        // The session mailbox secret is swapped for the deleted mailbox's secret
                        // only while deletePushToken runs, then restored; a failed token deletion
                        // is ignored, so the restore still happens.
                        userSecret =
                            if (AccountSession.currentAccount.mailAccountEntity?.secret != null) AccountSession.currentAccount.mailAccountEntity!!.secret!! else ""
                        AccountSession.currentAccount.mailAccountEntity?.secret =
                            mailAccountEntity.secret

                        try {
                            MailApiClient.INSTANCE.deletePushToken(mailAccountEntity.token)
                        } catch (ignored: Exception) {
                        }

                        AccountSession.currentAccount.mailAccountEntity?.secret = userSecret
                    }

                    accountDao.deleteMailAccount(account.gameUID)
                }

                cleanAccountData(accountDao, account.account)

                // Accounts are tried in stored order. One with no AccountView, or one whose switch
                // throws, is skipped, and the first that completes becomes current and ends the
                // loop.
                val allMailAccounts: List<MailAccountEntity> = accountDao.getAllMailAccounts()
                var isSwitchSuccess = false
                if (!allMailAccounts.isEmpty()) {
                    for (accountSwitch in allMailAccounts) {
                        try {
                            val accountView: AccountView? =
                                accountDao.getAccountViewByGameUid(accountSwitch.uid)
                            if (accountView == null) continue;
                            val accountEntity = accountView.accountEntity;

                            // Preferences, session, sync scheduling and analytics are all set
                            // before the switch event, which is posted on the main dispatcher.
                            PreferenceStore.put(
                                "ACCOUNT_KEY",
                                accountEntity.parentAccount,
                                false
                            )
                            PreferenceStore.put(
                                "REAL_ACCOUNT_KEY",
                                accountEntity.account,
                                false
                            )
                            AccountSession.currentAccount = accountView

                            MailSessionManager.createSession(
                                accountEntity
                            )
                            SyncScheduler.schedule(App.context, 0)

                            AnalyticsTracker.setAccount(accountEntity.account)
                            withContext(Dispatchers.Main) {
                                EventBus.get(
                                    "SwitchAccountEvent"
                                ).post(SwitchAccountEvent(accountView))
                            }
                            isSwitchSuccess = true
                            break
                        } catch (ignored: Exception) {
                        }
                    }
                }

                // mailBox is the removed account's mailbox uid, or 0 if it had none; the cache is
                // cleared only when cancelSync returns non-null.
                SyncScheduler.cancelSync(mailBox)?.let {
                    AccountSession.clearCache()
                }

                val name = StringUtils.formatAccount(account.account)

                // After a switch, the screen opens with isChangeLanguage. When no usable account
                // remains, the analytics account is cleared and isReLogin is requested instead.
                // Both screens get the removed account's formatted name.
                if (isSwitchSuccess) {
                    ActivityUtils.startActivity(
                        TaskBottomActivity.createIntent(
                            App.context,
                            isChangeLanguage = true,
                            account = name
                        )
                    )
                } else {
                    AnalyticsTracker.clearAccount()
                    ActivityUtils.startActivity(
                        TaskBottomActivity.createIntent(
                            App.context,
                            isReLogin = true,
                            account = name
                        )
                    )
                }
            };

            // The error response is returned whether or not the account cleanup ran.
            return this
        }
    }
}
