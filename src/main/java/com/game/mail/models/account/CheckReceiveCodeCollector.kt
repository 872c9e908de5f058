/*
 * Checks an invite code through the account cache on the IO dispatcher and emits the response into
 * a LiveData scope. A 503 error code in a returned response opens the maintenance screen. A thrown
 * exception becomes an error response instead. When that error is an account error, the current
 * account's local rows and push token are removed. The code then switches AccountSession to the
 * first other stored account that resolves. Finally it opens either a switch screen or a re-login
 * screen. AccountSession.currentAccount is read before the switch and replaced during it, so the
 * reads must stay in that order.
 */
package com.game.mail.models.account

import text.StringUtils
import androidx.lifecycle.LiveDataScope
import mail.api.MailApiClient
import com.game.mail.App
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.room.MailDatabase
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import event.SwitchAccountEvent
import bus.EventBus
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import analytics.AnalyticsTracker
import service.SyncScheduler
import com.game.mail.net.applyHttpErrorCode
import kotlinx.coroutines.withContext

/**
 * Collector for receive code checking flow
 * Switches to IO thread for API call, then emits result
 */
class CheckReceiveCodeCollector(
    private val viewModel: AccountViewModel,
    private val inviteCode: String
) {
    /**
     * Emits exactly one response per call, either the server's result or a locally built error
     * response, so observers never wait without a value.
     */
    suspend fun collect(scope: LiveDataScope<BaseResponse<*>>) {
        val response = withContext(Dispatchers.IO) {
            try {
                val result = viewModel.accountCache.checkInviteCode(inviteCode)

                // Handle system maintenance
                if (result.error_code == 503) {
                    // Skips starting another maintenance intent when the maintenance activity is
                    // already on top, which avoids stacking duplicate screens on repeated checks.
                    if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                        MailUtils.getAppContext().startActivity(
                            TaskBottomActivity.createIntent(
                                MailUtils.getAppContext(),
                                isMaintain = true,
                                maintainTime = result.message ?: ""
                            )
                        )
                    }
                }

                result
            } catch (e: Exception) {
                // Builds an empty response that the catch branch returns in place of server data.
                val result = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
                // Passes the HTTP status, or -1 for failures that are not HTTP errors, so that
                // result.error_code can be checked below.
                applyHttpErrorCode(
                    if (e is HttpException) e.code() else -1,
                    result
                )

                if (BaseResponse.accountError(result.error_code)) {
                    // Captured before the loop below replaces currentAccount, so the removed
                    // account's uid is still available later for cancelling its sync; a missing
                    // mail account gives 0.
                    val uid = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
                    val accountEntity = AccountSession.currentAccount.accountEntity

                    // Remove the failed account's data
                    val mailDao = MailDatabase.getInstance().mailDao()

                    // The cleanup and the account switch run only when a row was actually deleted.
                    if (mailDao.deleteAccountById(accountEntity.accountId) > 0) {
                        if (accountEntity.gameUID > 0) {
                            val mailAccountEntity = mailDao.getMailAccountByUid(accountEntity.gameUID)

                            if (mailAccountEntity != null) {
                                val bak = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                                AccountSession.currentAccount.mailAccountEntity?.secret = mailAccountEntity.secret

                                try {
                                    // A failure here is ignored so the local cleanup still
                                    // completes.
                                    MailApiClient.INSTANCE.deletePushToken(mailAccountEntity.token)
                                } catch (ignored: Exception) {
                                }

                                AccountSession.currentAccount.mailAccountEntity?.secret = bak
                            }
                            mailDao.deleteMailAccount(accountEntity.gameUID)
                        }

                        val account = accountEntity.account
                        withContext(Dispatchers.IO) {
                            mailDao.deleteMailsByAccount(account)
                        }

                        var switchSuccess = false
                        val accounts = mailDao.getAllMailAccounts()

                        if (accounts.isNotEmpty()) {
                            // Takes the first stored mail account whose account view resolves. A
                            // lookup that throws or returns null moves on to the next candidate.
                            for (account in accounts) {
                                try {
                                    val accountView = mailDao.getAccountViewByGameUid(account.uid)
                                    if (accountView != null) {
                                        val accountEntity = accountView.accountEntity
                                        // Persists both account keys before the session is
                                        // rebuilt, so a restart resumes on the new account.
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
                                        MailSessionManager.createSession(accountEntity)
                                        SyncScheduler.schedule(App.context, 0L)
                                        AnalyticsTracker.setAccount(accountEntity.account)
                                        // Posts on the main thread because subscribers of this
                                        // event may touch UI.
                                        withContext(Dispatchers.Main) {
                                            EventBus.get("SwitchAccountEvent").post(
                                                SwitchAccountEvent(accountView)
                                            )
                                        }
                                        switchSuccess = true
                                        // Stops after the first successful switch, so only one
                                        // account becomes current.
                                        break
                                    }
                                } catch (ignored: Exception) {
                                }
                            }
                        }

                        // Clear the cache if the removed account's uid still has an entry
                        if (SyncScheduler.cancelSync(uid) != null) {
                            // Clears the session cache only when cancelling the removed uid's sync
                            // returned an entry.
                            AccountSession.clearCache()
                        }

                        // Start appropriate activity
                        if (switchSuccess) {
                            ActivityUtils.startActivity(
                                TaskBottomActivity.createIntent(
                                    App.context,
                                    isChangeLanguage = true,
                                    account = StringUtils.formatAccount(accountEntity.account)
                                )
                            )
                        } else {
                            // With no account to switch to, analytics loses its account before the
                            // re-login screen opens.
                            AnalyticsTracker.clearAccount()
                            ActivityUtils.startActivity(
                                TaskBottomActivity.createIntent(
                                    App.context,
                                    isReLogin = true,
                                    account = StringUtils.formatAccount(accountEntity.account)
                                )
                            )
                        }
                    }
                }

                result
            }
        }

        // Emitted outside the IO block, back on the LiveData scope's own context.
        scope.emit(response)
    }
}
