/*
 * Sends one request through the view model's repository with the current mail account's token, on
 * the IO dispatcher, and emits the response into a LiveData scope. A response with no error code
 * is returned as is; code 503 also opens the maintenance screen. If the request throws, the HTTP
 * status becomes an error code on a new response. When that code counts as an account error, the
 * current account and its linked mail account are deleted and its data is cleaned. The session
 * then moves to the first remaining account that can be loaded, and a relogin or switch screen
 * follows.
 */
package com.game.mail.models.niefantuan

import com.game.mail.net.applyHttpErrorCode
import androidx.lifecycle.LiveDataScope
import mail.api.MailApiClient
import bus.EventBus
import com.game.mail.App
import com.game.mail.models.account.cleanAccountData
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
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import text.StringUtils
import analytics.AnalyticsTracker
import service.SyncScheduler
import kotlinx.coroutines.withContext

/**
 * Holds only the view model, whose repository makes the request.
 */
class RemindAllFriendsCoroutine(private val viewModel: NieFanTuanViewModel) {

    /**
     * Failures of the request come back as a BaseResponse rather than a throw, so emit receives a
     * response in both cases.
     */
    suspend fun emitResult(result: LiveDataScope<BaseResponse<*>>) {
        result.emit(withContext(Dispatchers.IO) {
            CheckNetRemindCoroutine(viewModel).checkNet()
        })
    }

    class CheckNetRemindCoroutine(private val viewModel: NieFanTuanViewModel) {

        suspend fun checkNet(): BaseResponse<*> {
            var response: BaseResponse<*>
            try {
                // A missing account or token falls back to an empty string, so the request is
                // still sent.
                val mailAC = AccountSession.currentAccount.mailAccountEntity?.token ?: ""
                response = viewModel.repository.setPokeSwitch(mailAC)
                val error = response.error_code
                // A null error_code means success, and the response is returned unchanged.
                if (error == null) {
                    return response
                }
                // 系统维护中，弹出维护提示
                if (error == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                    MailUtils.getAppContext().startActivity(
                        TaskBottomActivity.createIntent(
                            MailUtils.getAppContext(),
                            isMaintain = true,
                            maintainTime = response.message ?: ""
                        )
                    )
                    return response
                }
                return response
            } catch (e: Exception) {
                // An HttpException passes its status code, for example 401, while any other
                // exception passes -1. applyHttpErrorCode then fills this response.
                response = BaseResponse(null, null, null, CommonBean.emptyCommonBean)
                applyHttpErrorCode(
                    when (e) {
                        is HttpException -> e.code()
                        else -> -1
                    }, response)
                // Only account errors start the cleanup below; any other code returns the filled
                // response.
                if (BaseResponse.accountError(response.error_code)) {
                    // The uid is read before a switch replaces currentAccount, so cancelSync later
                    // targets the removed account. It falls back to 0 when there is no mail
                    // account.
                    val uid = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L

                    val accountEntity = AccountSession.currentAccount.accountEntity
                    val mailDao = MailDatabase
                        .DatabaseFactory
                        .build2()
                        .mailDao()

                    val ret = mailDao.deleteAccountById(accountEntity.accountId)
                    // If no account row was deleted, nothing else is cleaned up or switched.
                    if (ret <= 0) {
                        return response
                    }

                    if (accountEntity.gameUID > 0) {
                        val mailAE = mailDao.getMailAccountByUid(accountEntity.gameUID)

                        // mail 执行 deletePushToken
                        if (mailAE != null) {
                            // 临时使用该账号的 secret，请求后恢复
                            val old = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                            // The current session's secret is swapped for the linked account's
                            // secret during the request and restored afterwards. A failed request
                            // is ignored so that the restore and the deletion still run.
                            AccountSession.currentAccount.mailAccountEntity?.secret = mailAE.secret
                            try {
                                MailApiClient.INSTANCE.deletePushToken(mailAE.token)
                            } catch (t: java.lang.Exception) {
                            }
                            AccountSession.currentAccount.mailAccountEntity?.secret = old
                        }

                        // The mail account row is deleted whether or not the push-token request
                        // succeeded.
                        mailDao.deleteMailAccount(accountEntity.gameUID)
                    }

                    val account = accountEntity.account
                    withContext(Dispatchers.IO) {
                        cleanAccountData(mailDao, account)
                    }

                    // 尝试切换到一个新的账号
                    var switchState = false
                    // Accounts are tried in the order the DAO returns them. The first one with an
                    // account view becomes current, and the loop stops there.
                    val accounts = mailDao.getAllMailAccounts()
                    for (gameAccount in accounts) {
                        try {
                            val gameMailAccount = mailDao.getAccountViewByGameUid(gameAccount.uid)
                            val accountEntity =
                                gameMailAccount?.accountEntity ?: continue

                            PreferenceStore.put(
                                "ACCOUNT_KEY", accountEntity.parentAccount, false
                            )
                            PreferenceStore.put(
                                "REAL_ACCOUNT_KEY", accountEntity.account, false
                            )
                            // The session is set before createSession, the zero-delay sync and the
                            // analytics account, which all refer to the new account.
                            AccountSession.currentAccount = gameMailAccount
                            MailSessionManager.createSession(accountEntity)
                            SyncScheduler.schedule(
                                App.context, 0L
                            )
                            AnalyticsTracker.setAccount(accountEntity.account)
                            // The SwitchAccountEvent is posted on the Main dispatcher.
                            withContext(Dispatchers.Main) {
                                SwitchAccountEventCoroutine(gameMailAccount).run()
                            }
                            switchState = true
                            // An exception on one candidate moves on to the next, and switchState
                            // stays false unless a switch finishes.
                            break
                        } catch (t: Exception) {
                        }
                    }
                    // Cancels with the removed account's uid; caches are cleared only when this
                    // returns non-null.
                    if (null != SyncScheduler.cancelSync(uid)) {
                        AccountSession.clearCache()
                    }

                    // Both screens below receive the formatted name of the removed account.
                    val systemAccount = StringUtils.formatAccount(accountEntity.account)
                    // 切换失败
                    if (!switchState) {
                        // When no account could be switched to, the analytics account is cleared
                        // and the relogin screen opens.
                        AnalyticsTracker.clearAccount()
                        TaskBottomActivity.createIntent(
                            App.context,
                            isReLogin = true,
                            account = systemAccount
                        ).let { ActivityUtils.startActivity(it) }
                    } else {
                        TaskBottomActivity.createIntent(
                            App.context,
                            isChangeLanguage = true,
                            account = systemAccount
                        ).let { ActivityUtils.startActivity(it) }

                    }
                    // The response still carries the account error after either screen is started.
                    return response
                }
                return response
            }
        }

        class SwitchAccountEventCoroutine(private val accountView: AccountView) {

            suspend fun run() {
                EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
            }
        }
    }
}
