package com.game.mail.models.account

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
import mail.api.MailApiClient
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.MailSessionManager
import com.game.mail.net.applyHttpErrorCode
import app.mail.core.AccountSession
import text.StringUtils
import kotlinx.coroutines.withContext

internal class AccountViewModel {
    /**
     * Never throws. Failures come back as a response from handleRequestFailure.
     */
    private suspend fun checkDuplicateNet(mail: String): BaseResponse<*> {
        return try {
            (getAccountCache().checkDuplicateMailAddress(mail) as BaseResponse<String>).finishRequest()
        } catch (e: Exception) {
            handleRequestFailure(e)
        }
    }

    private suspend fun checkMobileNet(ticket: String, randStr: String, mail: String, cc: String, mobile: String): BaseResponse<*> {
        return try {
            // Seconds, e.g. 12_345_678 ms gives 12_345. The same value is signed and sent, so the
            // two match.
            val now = MailUtils.getServerTimeMillis() / 1000L
            val sign = MailUtils.signTicket(now, ticket, randStr)
            (getAccountCache().submitPasswordReset(mail, cc, mobile, ticket, randStr, sign, now) as BaseResponse<String>).finishRequest()
        } catch (e: Exception) {
            handleRequestFailure(e)
        }
    }

    private suspend fun BaseResponse<*>.finishRequest(): BaseResponse<*> {
        when (this.error_code) {
            // Skipped when the maintenance screen is already on top, so repeated 503s do not stack
            // it.
            503 -> if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                showMaintenance(this)
            }
        }
        return this
    }

    private fun showMaintenance(response: BaseResponse<*>) {
        val context = MailUtils.getAppContext()
        val intent = TaskBottomActivity.createIntent(
            context = MailUtils.getAppContext(),
            isMaintain = true,
            maintainTime = response.message ?: ""
        )

        context.startActivity(intent)
    }

    /**
     * Turns any exception into a response. On an account error it also deletes the current account
     * and switches to another one if possible.
     */
    private suspend fun handleRequestFailure(error: Exception): BaseResponse<*> {
        val errorResponse = BaseResponse<Any>(
            data = null,
            common = CommonBean.emptyCommonBean
        )
        applyHttpErrorCode(
            if (error is HttpException) error.code() else -1,
            errorResponse
        )

        // 非账号错误时直接返回
        if (!BaseResponse.accountError(errorResponse.error_code)) return errorResponse

        // Read before the switch below replaces the current account view. It is 0 when there is no
        // mail account.
        val currentUid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
        val logoutAccount = AccountSession.getCurrentAccount().accountEntity
        val dao = MailDatabase.getInstance().mailDao()
        // Everything after this runs only if a row was removed. Otherwise the error response is
        // returned with no logout side effects.
        val deleteResult = dao.deleteAccountById(logoutAccount.accountId)

        if (deleteResult > 0) {
            // 场景2: 关联游戏账号处理
            if (logoutAccount.gameUID > 0) {
                var secret = ""
                dao.getAccountViewByGameUid(logoutAccount.gameUID)?.also { view ->
                    view.mailAccountEntity?.also { mailAccount ->
                        AccountSession.getCurrentAccount().mailAccountEntity?.also { entity ->
                            entity.secret?.also {
                                secret = it // 保存当前私钥
                            }
                        }

                        AccountSession.getCurrentAccount().mailAccountEntity?.apply {
                            // The linked mail account's secret is swapped in only for the
                            // push-token deletion below, then restored. The original secret is
                            // read first so it can be put back.
                            this.secret = mailAccount.secret    // 临时使用关联账户私钥
                        }

                        try {
                            // Failure is ignored so the logout goes on and the secret swap is
                            // undone.
                            MailApiClient.INSTANCE.deletePushToken(mailAccount.token)
                        } catch (e: Exception) { /* Ignore */
                        }

                        // 恢复当前账户私钥
                        AccountSession.getCurrentAccount().mailAccountEntity?.apply {
                            this.secret = secret
                        }
                    }
                }

                dao.deleteMailAccount(logoutAccount.gameUID)
            }

            // 清理数据库并缓存
            withContext(Dispatchers.IO) {
                dao.deleteSysMail(logoutAccount.account)
            }
            // 切换到下一个可用账户
            var loginNext = false
            val mailAccountList = dao.getAllMailAccounts()
            if(mailAccountList.isNotEmpty()) {
                for (account in mailAccountList) {
                    try {
                        // Accounts without a view, or whose switch throws, are skipped. The first
                        // account that switches completely ends the loop.
                        val accountView = dao.getAccountViewByGameUid(account.uid) ?: continue
                        val nextAccount = accountView.accountEntity
                        PreferenceStore.put("ACCOUNT_KEY", nextAccount.parentAccount, false)
                        PreferenceStore.put("REAL_ACCOUNT_KEY", nextAccount.account, false)
                        // 缓存登录账户信息
                        currentAccountView = accountView
                        MailSessionManager.createSession(nextAccount)
                        SyncScheduler.schedule(App.context(), 0L)
                        AnalyticsTracker.setAccount(nextAccount.account)
                        withContext(Dispatchers.Main) {
                            // Posted on the main thread.
                            EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
                        }
                        loginNext = true
                        break
                    } catch (e: Exception) {}
                }
            }

            SyncScheduler.cancelSync(currentUid)?.also {
                AccountSession.clearCache()
            }

            val bundle = StringUtils.formatAccount(logoutAccount.account)
            if (loginNext) {
                ActivityUtils.startActivity(
                    TaskBottomActivity.createIntent(
                        context = App.context(),
                        isChangeLanguage = true,
                        account = bundle
                    )
                )
            } else {
                // No account could be switched to, so analytics drops its account and the user is
                // sent to bind a phone.
                AnalyticsTracker.clearAccount()
                ActivityUtils.startActivity(
                    TaskBottomActivity.createIntent(
                        context = App.context(),
                        isReLogin = true,
                        account = bundle
                    )
                )
            }
        }

        return errorResponse
    }
}
