/*
 * Checks the current account's authorization with the server and, when the request throws and the
 * resulting error is an account error, removes that account and moves to another stored one. The
 * outer class runs the check on the IO dispatcher and emits the response into a LiveData scope.
 * The nested check class sends the request, cleans up the database and picks the replacement
 * account. The private event class then posts the switch on the main thread. All of them read or
 * replace the shared current account in AccountSession.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import analytics.AnalyticsTracker
import service.SyncScheduler
import retrofit2.HttpException
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import com.game.mail.net.applyHttpErrorCode
import mail.api.MailApiClient
import text.StringUtils

internal class AuthNieFanTuanCoroutine(private val viewModel: AccountViewModel) {

    /* Runs the auth check on the IO dispatcher and emits its response. */
    suspend fun LiveDataScope<Any?>.run() {
        val res = withContext(Dispatchers.IO) { AuthNieFanTuanCheckNetCoroutine(viewModel).run() }
        emit(res)
    }

    private class SwitchAccountEventCoroutine(
        private val accountView: AccountView,
    ) {
        /* Announces the account that became current. */
        fun run() {
            EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
        }
    }


    class AuthNieFanTuanCheckNetCoroutine(
        private val viewModel: AccountViewModel
    ) {

        /*
         * Sends the auth request. On an account error the current account is removed
         * and the next stored account, if any, becomes current.
         */
        suspend fun run(): BaseResponse<*> {
            val response: BaseResponse<*>
            try {
                // The current account's token is sent, or an empty string when it has no mail
                // account entity.
                val result = viewModel.accountCache.setUserAuthorization(
                    AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
                )
                // A null error code is the success path and returns at once. Any non-null code
                // also returns below, so the removal steps run only after an exception.
                val responseError = result.error_code ?: return result
                // A 503 opens the maintenance screen unless it is already on top, and the result
                // is still returned.
                if (responseError == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                    MailUtils.getAppContext().startActivity(
                        TaskBottomActivity.createIntent(
                            MailUtils.getAppContext(),
                            isMaintain = true,
                            maintainTime = result.message ?: ""
                        )
                    )
                }
                return result
            } catch (e: Exception) {
                // The empty response gets its error code from the HTTP status, or from -1 for
                // non-HTTP exceptions such as I/O failures.
                response = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
                applyHttpErrorCode(
                    if (e is HttpException) e.code() else -1,
                    response
                )
            }
            if (!BaseResponse.accountError(response.error_code)) {
                return response
            }
            // The uid is read now because the loop below replaces the current account, and sync
            // for this uid is cancelled afterwards.
            val uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
            val entity = AccountSession.getCurrentAccount().accountEntity
            val accountDao = MailDatabase.getInstance().mailDao()
            // If no row was deleted, the method stops before touching the session, preferences or
            // sync.
            if (accountDao.deleteAccountById(entity.accountId) <= 0) {
                return response
            }
            // A linked game account is logged out from push with its own secret swapped into the
            // session briefly. The original secret is restored even when the request fails,
            // because that failure is swallowed.
            if (entity.gameUID > 0L) {
                val gameMailAccount = accountDao.getMailAccountByUid(entity.gameUID)
                if (gameMailAccount != null) {
                    // The game account's secret is used only for its logout request.
                    val currentSecret = AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret = gameMailAccount.secret
                    try {
                        MailApiClient.INSTANCE.deletePushToken(gameMailAccount.token)
                    } catch (e: Exception) {
                    }
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret = currentSecret
                }
                accountDao.deleteMailAccount(entity.gameUID)
            }
            withContext(Dispatchers.IO) { cleanAccountData(accountDao, entity.account) }
            var hasNextAccount = false
            // The first stored mail account that has an account view becomes current: preferences,
            // session, an immediate sync (delay 0) and analytics are updated, then the switch is
            // posted on Main. An exception skips to the next candidate.
            for (mailAccount in accountDao.getAllMailAccounts()) {
                try {
                    val view = accountDao.getAccountViewByGameUid(mailAccount.uid) ?: continue
                    val accountEntity = view.accountEntity
                    PreferenceStore.put("ACCOUNT_KEY", accountEntity.parentAccount, false)
                    PreferenceStore.put("REAL_ACCOUNT_KEY", accountEntity.account, false)
                    AccountSession.currentAccount = view
                    MailSessionManager.createSession(accountEntity)
                    SyncScheduler.schedule(App.context, 0L)
                    AnalyticsTracker.setAccount(accountEntity.account)
                    withContext(Dispatchers.Main) { SwitchAccountEventCoroutine(view).run() }
                    hasNextAccount = true
                    break
                } catch (e: Exception) {
                }
            }
            // The session cache is cleared only when cancelling the removed account's sync returns
            // non-null.
            if (SyncScheduler.cancelSync(uid) != null) {
                AccountSession.clearCache()
            }
            val shownAccount = StringUtils.formatAccount(entity.account)
            // With a replacement, the screen opens with isChangeLanguage. Otherwise analytics is
            // cleared and a re-login screen opens, both showing the removed account's formatted
            // name.
            val intent = if (hasNextAccount) {
                TaskBottomActivity.createIntent(App.context, isChangeLanguage = true, account = shownAccount)
            } else {
                AnalyticsTracker.clearAccount()
                TaskBottomActivity.createIntent(App.context, isReLogin = true, account = shownAccount)
            }
            ActivityUtils.startActivity(intent)
            // The error response is returned even after the account switch.
            return response
        }
    }

}
