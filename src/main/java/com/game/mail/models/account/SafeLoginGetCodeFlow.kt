/*
 * Requests a safe-login code on the IO dispatcher, using a ticket signed with the server time, and
 * emits the result to the LiveData scope. A 503 reply still gets emitted, but it first opens the
 * maintenance screen. If the request throws and the mapped code counts as an account error, the
 * current account is removed. Its push token is unbound, its rows and data are deleted, and the
 * flow either switches to the first other stored account that has a view or sends the user to log
 * in again. The emitted value is either the server reply or the error response built here.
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

/**
 * 安全登录 flow
 */
class SafeLoginGetCodeFlow(
    private val accountViewModel: AccountViewModel,
    private val ticket: String,
    private val randStr: String,
    private val safeToken: String
) {

    suspend operator fun invoke(emit: LiveDataScope<BaseResponse<*>>) {
        val response: BaseResponse<*> = withContext(Dispatchers.IO) {
            try {
                val currentTs: Long =
                    MailUtils.getServerTimeMillis() / 1000 // 取秒
                val sign =
                    MailUtils.signTicket(currentTs, ticket, randStr) // 计算 ticket 签名
                var resp = accountViewModel.accountCache.getSafeCode(safeToken, ticket, randStr, sign, currentTs)
                val errorCode = resp.error_code
                // Only the maintenance screen is added here, and its time text falls back to an
                // empty string when the message is null. The reply itself is still returned and
                // emitted.
                if (errorCode != null && errorCode == 503) {
                    // This check keeps a second maintenance screen from opening on top of one
                    // already showing.
                    if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                        // 进入系统维护
                        MailUtils.getAppContext().startActivity(
                            TaskBottomActivity.createIntent(
                                MailUtils.getAppContext(), isMaintain = true, maintainTime = resp.message ?: ""
                            )
                        )
                    }
                }
                resp
            } catch (e: Exception) {
                // The error code comes from the HTTP status, or from -1 for any exception that is
                // not an HttpException.
                var response = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
                applyHttpErrorCode(
                    if (e is HttpException) e.code() else -1,
                    response
                )
                // Other errors skip cleanup and the response is simply emitted.
                if (BaseResponse.accountError(response.error_code)) {
                    // The uid and entity are captured first because the current account may be
                    // replaced by the switch below, and the uid is needed later for cancelSync.
                    var gameUId = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
                    var backupAccountEntity = AccountSession.currentAccount.accountEntity
                    val builder: MailDatabase = MailDatabase.getInstance()
                    val mailDao = builder.mailDao()
                    val deletedCount = mailDao.deleteAccountById(backupAccountEntity.accountId)
                    // When no account row was deleted, no other cleanup, switch or navigation
                    // takes place.
                    if (deletedCount > 0) {
                        if (backupAccountEntity.gameUID > 0L) {
                            mailDao.getMailAccountByUid(backupAccountEntity.gameUID)?.run {
                                val viewMailAccount = this
                                if (viewMailAccount != null) {
                                    // The current account's secret is set to the stored mail
                                    // account's secret only for the unbind call. It is restored
                                    // afterwards even when the call fails, because that exception
                                    // is swallowed.
                                    val oldSecret = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                                    AccountSession.currentAccount.mailAccountEntity?.secret = viewMailAccount.secret
                                    try {
                                        MailApiClient.INSTANCE.deletePushToken(viewMailAccount.token) // 解绑推送
                                    } catch (_: Exception) {
                                    }
                                    AccountSession.currentAccount.mailAccountEntity?.secret = oldSecret
                                }
                            }
                            // The mail account row is deleted whether or not it was found above.
                            mailDao.deleteMailAccount(backupAccountEntity.gameUID)
                        }
                        val account = backupAccountEntity.account
                        withContext(Dispatchers.IO) { cleanAccountData(mailDao, account) }
                        // 查询是否还有其他账号，如果有，切换到其他账号
                        var switched = false
                        // Candidates are tried in the order returned. The first one with an
                        // account view becomes current, and an exception on one candidate moves on
                        // to the next.
                        val mailAccounts = mailDao.getAllMailAccounts()
                        if (mailAccounts.isNotEmpty()) {
                            for (mailAccount in mailAccounts) {
                                try {
                                    mailDao.getAccountViewByGameUid(mailAccount.uid)
                                        ?.run {
                                            val nextAccountEntity = this.accountEntity;
                                            PreferenceStore.put(
                                                "ACCOUNT_KEY",
                                                nextAccountEntity.parentAccount, false
                                            )
                                            PreferenceStore.put(
                                                "REAL_ACCOUNT_KEY",
                                                nextAccountEntity.account, false
                                            )
                                            // The keys are written first, then the session is set,
                                            // sync is scheduled with zero delay and analytics is
                                            // pointed at the new account.
                                            AccountSession.currentAccount = this
                                            MailSessionManager.createSession(nextAccountEntity)
                                            SyncScheduler.schedule(App.context, 0L)
                                            AnalyticsTracker.setAccount(nextAccountEntity.account)
                                            withContext(Dispatchers.Main) {
                                                EventBus.get("SwitchAccountEvent")
                                                    .post(
                                                        SwitchAccountEvent(
                                                            account = this@run
                                                        )
                                                    )
                                            }
                                            switched = true
                                        }
                                    if (switched) {
                                        break
                                    }
                                } catch (_: Exception) {
                                }
                            }
                        }
                        // The cache is cleared only when cancelling sync for the removed uid
                        // returns non-null.
                        if (SyncScheduler.cancelSync(gameUId) != null) {
                            AccountSession.clearCache()
                        }
                        val parentAccount = StringUtils.formatAccount(backupAccountEntity.account)
                        // After a switch the change-language screen opens. Without one, analytics
                        // is cleared and the relogin screen opens, and both get the formatted
                        // removed account.
                        if (switched) {
                            ActivityUtils.startActivity(
                                TaskBottomActivity.createIntent(
                                App.context, isChangeLanguage = true, account = parentAccount
                            ))

                        } else {
                            AnalyticsTracker.clearAccount()
                            ActivityUtils.startActivity(
                                TaskBottomActivity.createIntent(
                                App.context, isReLogin = true, account = parentAccount
                            ))
                        }
                    }
                }
                response
            }
        }
        // The emit runs after withContext returns, so it happens on the caller's context and not
        // on IO.
        emit.emit(response)
    }

}
