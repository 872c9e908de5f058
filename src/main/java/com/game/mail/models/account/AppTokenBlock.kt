/*
 * Runs the app-start token check for one id on the IO dispatcher and emits the resulting response
 * into the given LiveData scope. A normal reply is passed through unchanged, and error code 503
 * opens the bottom-task screen with the server message. A thrown exception is turned into an error
 * response by applyHttpErrorCode. If that code counts as an account error, the current account and
 * its linked game mail account are deleted, and another stored mail account is made current if one
 * can be loaded. A bottom-task screen then reports the outcome.
 */
package com.game.mail.models.account

import com.game.mail.net.applyHttpErrorCode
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
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.MailUtils.getAppContext
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import text.StringUtils
import kotlinx.coroutines.withContext

internal class AppTokenBlock(
    private val id: Int,
    private val accountViewModel: AccountViewModel
) {
    suspend fun invoke(liveDataScope: LiveDataScope<BaseResponse<*>>) {
        val withDispatcher = withContext(Dispatchers.IO) {
            return@withContext try {
                val startApp = accountViewModel.accountCache
                    .startApp(id, AccountSession.getCurrentAccount().mailAccountEntity?.token ?: "")
                val code = startApp.error_code
                // 503 means the service is under maintenance
                if (code != null && code == 503) {
                    // The screen is not launched when SystemMaintainActivity is already the top
                    // activity.
                    if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                        getAppContext().startActivity(
                            TaskBottomActivity.createIntent(
                                getAppContext(),
                                false,
                                false,
                                false,
                                true,
                                startApp.message ?: ""
                            )
                        )
                    }
                }
                startApp
            } catch (e: Exception) {
                // This placeholder response is filled in by applyHttpErrorCode; exceptions that
                // are not HTTP errors pass -1 as the code.
                val response = BaseResponse<Any?>(null, null, null, CommonBean.emptyCommonBean)
                applyHttpErrorCode(
                    if (e is HttpException) {
                        e.code()
                    } else {
                        -1
                    }, response
                )
                if (BaseResponse.accountError(response.error_code)) {
                    // The current account is no longer valid: remove it and switch to another one if possible
                    val currentAccount = AccountSession.getCurrentAccount()
                    // The uid is captured before the current account can be replaced, so that the
                    // old account's sync is cancelled further down.
                    val uid = currentAccount.mailAccountEntity?.uid ?: 0L
                    val accountEntity = currentAccount.accountEntity
                    val mailDao = MailDatabase.getInstance().mailDao()
                    // Cleanup and switching happen only if a row was actually deleted; with a
                    // count of 0 the error response is returned untouched.
                    if (mailDao.deleteAccountById(accountEntity.accountId) > 0) {
                        if (accountEntity.gameUID > 0) {
                            val gameMailAccount =
                                mailDao.getMailAccountByUid(accountEntity.gameUID)
                            if (gameMailAccount != null) {
                                // While deletePushToken runs, the current entity's secret is
                                // swapped for the game account's secret. A failure of that call is
                                // swallowed, so the original secret is always put back afterwards.
                                val secret =
                                    AccountSession.getCurrentAccount().mailAccountEntity
                                        ?.secret ?: ""
                                AccountSession.getCurrentAccount().mailAccountEntity
                                    ?.secret = gameMailAccount.secret
                                try {
                                    MailApiClient.INSTANCE.deletePushToken(gameMailAccount.token)
                                } catch (ignored: Exception) {
                                }
                                AccountSession.getCurrentAccount().mailAccountEntity?.secret = secret
                            }
                            // The game mail account row is removed whether or not it could be
                            // loaded above.
                            mailDao.deleteMailAccount(accountEntity.gameUID)
                        }
                        withContext(Dispatchers.IO) { cleanAccountData(mailDao, accountEntity.account) }
                        // The flag records that a replacement account was switched to. Inside
                        // forEach, return@forEach only skips to the next item, so once the flag is
                        // set every remaining account is passed over.
                        var flag = false
                        val accountlist = mailDao.getAllMailAccounts()
                        accountlist.forEach {
                            if (flag) {
                                return@forEach
                            }
                            // Any exception while loading or activating a candidate is swallowed,
                            // and the next stored account is tried.
                            try {
                                val mailAccountView = mailDao.getAccountViewByGameUid(it.uid)
                                if (mailAccountView != null) {
                                    val accountEntity = mailAccountView.accountEntity
                                    // The parent account goes under ACCOUNT_KEY and the real
                                    // account name under REAL_ACCOUNT_KEY.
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
                                    AccountSession.currentAccount = mailAccountView
                                    MailSessionManager.createSession(accountEntity)
                                    SyncScheduler
                                        .schedule(App.context, 0L)
                                    AnalyticsTracker.setAccount(accountEntity.account)
                                    // The switch event is posted on the main thread, while the
                                    // rest of this block stays on IO.
                                    withContext(Dispatchers.Main) {
                                        EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(mailAccountView))
                                    }
                                    flag = true
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                        // The session cache is cleared only when cancelSync returns something for
                        // the removed account's uid.
                        if (SyncScheduler.cancelSync(uid) != null) {
                            AccountSession.clearCache()
                        }
                        val getContext = StringUtils.formatAccount(accountEntity.account)
                        if (!flag) {
                            AnalyticsTracker.clearAccount()
                        }
                        // The third and fourth flags are opposites. After a successful switch they
                        // are (true, false); with no usable account left they are (false, true).
                        val createIntent = TaskBottomActivity.createIntent(
                            App.context,
                            false,
                            flag,
                            !flag,
                            false,
                            "",
                            getContext
                        )
                        ActivityUtils.startActivity(createIntent)
                    }
                }
                // The error response is returned even after cleanup, so observers still receive
                // the account error code.
                response
            }
        }
        liveDataScope.emit(withDispatcher)
    }
}
