/*
 * Requests a resource token for the current account on the IO dispatcher and emits the response
 * into a LiveData scope. On an account error, the worker deletes the current account, unregisters
 * a linked game account's push token, and clears local data. It then switches the session to the
 * first stored mail account whose view loads, or sends the user to re-login. A request failure
 * becomes a BaseResponse carrying an HTTP-derived error code, so the account-error check also runs
 * on the failure path.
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
import event.SwitchAccountEvent
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import text.StringUtils
import com.game.mail.net.applyHttpErrorCode
import kotlinx.coroutines.withContext

/**
 * 获取资源令牌
 * 账号失效时：删除当前账号，并切换到下一个可用账号，否则退出登录
 */
class ResourceTokenEmitter(private val viewModel: AccountViewModel) {

    /**
     * Returns the token response unchanged unless its error code is an account error; in that case
     * it first tears down the current account and then returns that same response.
     */
    class AccountSwitchWorker(private val viewModel: AccountViewModel) {

        suspend operator fun invoke(scope: CoroutineScope): BaseResponse<*> {
            val response = try {
                val tokenResponse = viewModel.accountCache.getResourceToken(
                    AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
                )
                // A null error code skips all the account-error handling below.
                val errorCode = tokenResponse.error_code ?: return tokenResponse
                // A 503 opens TaskBottomActivity in maintenance mode and returns. If
                // SystemMaintainActivity is already on top, the code falls through to the
                // account-error check instead.
                if (errorCode == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                    // 系统维护中
                    MailUtils.getAppContext().startActivity(
                        TaskBottomActivity.createIntent(
                            MailUtils.getAppContext(),
                            isMaintain = true,
                            maintainTime = tokenResponse.message ?: ""
                        )
                    )
                    return tokenResponse
                }
                tokenResponse
            } catch (e: Exception) {
                // Any exception yields an empty response whose error code comes from the HTTP
                // status, or from -1 for non-HTTP exceptions.
                val errorResponse = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
                applyHttpErrorCode(
                    if (e is HttpException) e.code() else -1,
                    errorResponse
                )
                errorResponse
            }

            if (!BaseResponse.accountError(response.error_code)) {
                return response
            }

            // The uid is captured before the session switches, because it later identifies the old
            // account's sync to cancel; it is 0 when there is no mail account entity.
            val uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
            val accountEntity = AccountSession.getCurrentAccount().accountEntity
            val dao = MailDatabase.getInstance().mailDao()
            // Cleanup continues only if the delete removed at least one row; otherwise the session
            // is left untouched.
            if (dao.deleteAccountById(accountEntity.accountId) <= 0) {
                return response
            }

            // A positive gameUID marks a linked game account, whose mail account row is deleted
            // whether or not it was found.
            if (accountEntity.gameUID > 0L) {
                val gameMailAccount = dao.getMailAccountByUid(accountEntity.gameUID)
                if (gameMailAccount != null) {
                    // 临时使用关联账号的 secret 注销，之后恢复
                    val secret = AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret = gameMailAccount.secret
                    try {
                        MailApiClient.INSTANCE.deletePushToken(gameMailAccount.token)
                    } catch (e: Exception) {
                        // 忽略注销失败
                    }
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret = secret
                }
                dao.deleteMailAccount(accountEntity.gameUID)
            }

            val account = accountEntity.account
            // Local data for the removed account is cleared on the IO dispatcher.
            withContext(Dispatchers.IO) {
                cleanAccountData(dao, account)
            }

            // 切换到下一个可用账号
            var hasNextAccount = false
            // The first mail account whose view is found by uid becomes current. Preferences,
            // session, sync and analytics are set in that order, and the switch event is posted on
            // the main thread. An exception moves on to the next account.
            for (mailAccount in dao.getAllMailAccounts()) {
                try {
                    val view = dao.getAccountViewByGameUid(mailAccount.uid) ?: continue
                    val nextAccountEntity = view.accountEntity
                    PreferenceStore.put("ACCOUNT_KEY", nextAccountEntity.parentAccount, false)
                    PreferenceStore.put("REAL_ACCOUNT_KEY", nextAccountEntity.account, false)
                    AccountSession.currentAccount = view
                    MailSessionManager.createSession(nextAccountEntity)
                    SyncScheduler.schedule(App.context, 0L)
                    AnalyticsTracker.setAccount(nextAccountEntity.account)
                    withContext(Dispatchers.Main) {
                        AccountSwitchEventPoster(view)()
                    }
                    hasNextAccount = true
                    break
                } catch (e: Exception) {
                    // 跳过切换失败的账号
                }
            }

            // The old sync is cancelled by the saved uid; the session cache is cleared only when
            // cancelSync returns non-null.
            if (SyncScheduler.cancelSync(uid) != null) {
                AccountSession.clearCache()
            }
            val accountTip = StringUtils.formatAccount(accountEntity.account)
            // With a new account, the isChangeLanguage screen shows the removed account; without
            // one, analytics is cleared and the re-login screen opens.
            if (hasNextAccount) {
                ActivityUtils.startActivity(
                    TaskBottomActivity.createIntent(App.context, isChangeLanguage = true, account = accountTip)
                )
            } else {
                AnalyticsTracker.clearAccount()
                ActivityUtils.startActivity(
                    TaskBottomActivity.createIntent(App.context, isReLogin = true, account = accountTip)
                )
            }
            return response
        }

        /**
         * 发送切换账号事件
         */
        class AccountSwitchEventPoster(private val accountView: AccountView) {
            /**
             * Subscribers listen on the "SwitchAccountEvent" channel to learn the new current
             * account view.
             */
            operator fun invoke() {
                EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
            }
        }
    }

    /**
     * 在 IO 线程请求资源令牌，并发送结果
     */
    suspend fun LiveDataScope<Any?>.emit() {
        // The worker runs on IO, and its response is emitted from the caller's context.
        val result = withContext(Dispatchers.IO) {
            AccountSwitchWorker(viewModel).let { request -> request(this) }
        }
        emit(result)
    }
}
