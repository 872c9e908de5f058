/*
 * Fetches the version info on the IO dispatcher and emits the outcome into a LiveData scope. A
 * server reply is returned as is, and a 503 code first opens the maintenance screen. A thrown
 * exception becomes a placeholder response whose code comes from applyHttpErrorCode, and only an
 * account error goes on to cleanup. That cleanup removes the current account's rows and push
 * token, clears its data, switches to the first remaining account that has a view, cancels its
 * sync and opens a language-change or re-login screen.
 */
package com.game.mail.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveDataScope
import mail.api.MailApiClient
import bus.EventBus
import com.game.mail.App
import com.game.mail.models.account.cleanAccountData
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.VersionBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountView
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import event.SwitchAccountEvent
import text.StringUtils
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import com.game.mail.net.applyHttpErrorCode
import kotlinx.coroutines.withContext

class ConfigVersionEmitter(private val viewModel: ConfigViewModel) {

    suspend fun emit(scope: LiveDataScope<BaseResponse<VersionBean>?>) {
        // The whole check, cleanup included, runs inside withContext(Dispatchers.IO), and emit is
        // called with its result only after the check finishes.
        scope.emit(withContext(Dispatchers.IO) { NetCheckAccountSwitcher(viewModel).check() })
    }

    class NetCheckAccountSwitcher(private val viewModel: ConfigViewModel) {

        /**
         * The result is the server response on success, or the placeholder built in the catch
         * block on failure.
         */
        suspend fun check(): BaseResponse<VersionBean>? {
            val err: Int
            var response: BaseResponse<VersionBean>? = null
            var deviceAccount = 0L
            try {
                response = viewModel.apiService.getVersionInfo()
                // 503 means the server is under maintenance
                if (response!!.error_code != null && response.error_code == 503) {
                    // This keeps a second maintenance screen off the stack when one is already on
                    // top; the server message becomes the maintain time, or "" when it is null.
                    if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                        val ctx = MailUtils.getAppContext()
                        ctx.startActivity(
                            TaskBottomActivity.createIntent(
                                MailUtils.getAppContext(),
                                isMaintain = true,
                                maintainTime = response.message ?: ""
                            )
                        )
                    }
                }
                return response
            } catch (ex: Exception) {
                val exc = ex
                // Only an HTTP failure carries a status code, for example 401 for an HTTP 401,
                // while any other exception such as a timeout gives -1.
                err = if (exc is HttpException) {
                    exc.code()
                } else {
                    -1
                }
                @Suppress("UNCHECKED_CAST")
                response = BaseResponse<Any?>(null, null, null, CommonBean.emptyCommonBean) as BaseResponse<VersionBean>
                applyHttpErrorCode(err, response)
                // accountError reads the error_code held after applyHttpErrorCode, and every other
                // failure returns here without touching stored data.
                if (!BaseResponse.accountError(response.error_code)) {
                    return response
                }
            }

            // Read before the loop below replaces AccountSession.currentAccount. It is 0 when the
            // session has no mail account.
            deviceAccount = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0
            val account = AccountSession.getCurrentAccount().accountEntity
            val db = MailDatabase.getInstance()
            val dao = db.mailDao()
            // usedCount is the number of rows removed for accountId.
            val usedCount = dao.deleteAccountById(account.accountId)

            // Nothing is cleaned when no stored account row was deleted.
            if (usedCount <= 0) return response!!

            // An account whose gameUID is 0 or below skips the push-token removal and the
            // mail-account deletion.
            if (account.gameUID > 0) {
                val existingView = dao.getMailAccountByUid(account.gameUID)
                if (existingView != null) {
                    // The push token is removed with the stored account's secret, then the current one is restored
                    val currentSecret = AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret = existingView.secret
                    try {
                        // Failures are swallowed, so the cleanup continues and the secret is still
                        // restored on the line below.
                        MailApiClient.INSTANCE.deletePushToken(existingView.token)
                    } catch (ignored: Exception) {
                    }

                    AccountSession.getCurrentAccount().mailAccountEntity?.secret = currentSecret
                }

                // The mail account row is deleted even when no stored view was found above.
                dao.deleteMailAccount(account.gameUID)
            }

            val accountName = account.account
            withContext(Dispatchers.IO) { cleanAccountData(dao, accountName) }

            var switchToAccount = false

            // Switch to the first remaining account that still has a view
            val accounts = dao.getAllMailAccounts()
            if (accounts.isNotEmpty()) {
                for (entity in accounts) {
                    try {
                        // Accounts with no view are skipped, and the loop ends at the first
                        // account whose switch completes.
                        val view = dao.getAccountViewByGameUid(entity.uid) ?: continue

                        val accPrim = view.accountEntity
                        // The saved keys, session, mail session, sync and analytics all move to
                        // the new account before the switch event is posted, and a failure at any
                        // step is swallowed so the next account is tried.
                        PreferenceStore.put("ACCOUNT_KEY", accPrim.parentAccount, false)
                        PreferenceStore.put("REAL_ACCOUNT_KEY", accPrim.account, false)
                        AccountSession.currentAccount = view
                        MailSessionManager.createSession(accPrim)
                        SyncScheduler.schedule(App.context, 0)
                        AnalyticsTracker.setAccount(accPrim.account)
                        // The event is posted on the main thread.
                        withContext(Dispatchers.Main) { SwitchAccountEventPoster(view).post() }
                        switchToAccount = true
                        break
                    } catch (ignored: Exception) {
                    }
                }
            }

            // Sync is cancelled for the uid of the removed account, not for the account switched
            // to, and a non-null result also clears the session cache.
            val clearImageResult = SyncScheduler.cancelSync(deviceAccount)
            val cacheDir = clearImageResult
            if (cacheDir != null) {
                AccountSession.clearCache()
            }

            // Both screens show the formatted name of the removed account.
            val accountName2 = StringUtils.formatAccount(account.account)

            val intent: Intent
            if (switchToAccount) {
                intent = TaskBottomActivity.createIntent(
                    App.context,
                    isChangeLanguage = true,
                    account = accountName2
                )

            } else {
                // The analytics account is cleared only when no account is left to switch to.
                AnalyticsTracker.clearAccount()
                intent = TaskBottomActivity.createIntent(
                    App.context,
                    isReLogin = true,
                    account = accountName2
                )

            }
            ActivityUtils.startActivity(intent)

            return response!!
        }

        /**
         * Sends a SwitchAccountEvent that carries the account view the session just switched to.
         */
        class SwitchAccountEventPoster(private val accountView: AccountView) {

            fun post() {
                EventBus.get(
                    "SwitchAccountEvent"
                ).post(SwitchAccountEvent(accountView))
            }
        }
    }
}
