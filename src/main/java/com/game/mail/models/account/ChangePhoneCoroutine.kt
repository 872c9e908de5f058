/*
 * Sends a phone-number change request on the IO dispatcher and emits the resulting response into a
 * LiveData scope. A response carrying error code 503 opens the maintenance screen. When the
 * request throws and the mapped code is an account error, the current account, its linked mail
 * account and its mails are deleted. The shared AccountSession then moves to the first remaining
 * account that has a view, or the user is sent to re-login. The account-switch event goes out
 * through SwitchAccountEventPoster on the main dispatcher.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import text.StringUtils
import com.game.mail.net.applyHttpErrorCode

/**
 * Coroutine body of [AccountViewModel.changePhone]: runs the request on the IO
 * dispatcher and emits the response into the [LiveDataScope].
 */
internal class ChangePhoneCoroutine(
    private val viewModel: AccountViewModel,
    private val oldMobile: String,
    private val countryCode: String,
    private val newMobile: String,
    private val code: String
) {

    /**
     * The network work runs inside withContext(Dispatchers.IO), and emit then runs back on the
     * caller's context, so observers receive exactly one response per invocation.
     */
    suspend operator fun invoke(scope: LiveDataScope<BaseResponse<*>>) {
        val networkResponse = withContext(Dispatchers.IO) {
            ChangePhoneNetCheck(viewModel, oldMobile, countryCode, newMobile, code).check()
        }
        scope.emit(networkResponse)
    }

    private class ChangePhoneNetCheck(
        private val viewModel: AccountViewModel,
        private val oldMobile: String,
        private val countryCode: String,
        private val newMobile: String,
        private val code: String
    ) {
        /**
         * Returns the server response on success or on server-reported errors. A thrown exception
         * yields a locally built response instead.
         */
        suspend fun check(): BaseResponse<*> {
            try {
                // When the current account has no mail account entity, the token falls back to an
                // empty string and the request is still sent.
                val response = viewModel.accountCache.replaceMobile(
                    oldMobile,
                    countryCode,
                    newMobile,
                    code,
                    AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
                )
                // A null error_code is treated as success, and the response is passed through
                // unchanged.
                if (response.error_code == null) {
                    return response
                } else {
                    // Only 503 has special handling. Every other code falls through and returns
                    // the response untouched.
                    when (response.error_code!!.toInt()) {
                        503 -> {
                            // Skipping the launch when SystemMaintainActivity is already on top
                            // keeps repeated 503 responses from stacking maintenance screens.
                            if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                                MailUtils.getAppContext().startActivity(
                                    TaskBottomActivity.createIntent(
                                        context = MailUtils.getAppContext(),
                                        isMaintain = true,
                                        maintainTime = response.message ?: ""
                                    )
                                )
                            }
                        }
                    }
                    return response
                }
            } catch (e: Exception) {
                // The response starts with no data and is then filled from the HTTP status.
                // Exceptions that are not retrofit2.HttpException map from -1.
                val response = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
                applyHttpErrorCode(
                    (e as? retrofit2.HttpException)?.code() ?: -1,
                    response
                )
                // Errors that are not account errors return here, leaving stored accounts and the
                // session as they are.
                if (!BaseResponse.accountError(response.error_code)) {
                    return response
                }
                // Captured before the loop below replaces AccountSession.currentAccount, so it still
                // refers to the account being removed.
                val uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
                val accountEntity = AccountSession.getCurrentAccount().accountEntity
                val accountDao = MailDatabase.getInstance().mailDao()
                // If the delete removes no rows, the method returns before any cleanup or session
                // switch.
                if (accountDao.deleteAccountById(accountEntity.accountId) <= 0) {
                    return response
                }
                // Linked mail account cleanup only happens when gameUID is positive.
                if (accountEntity.gameUID > 0) {
                    val newMailAccount =
                        accountDao.getMailAccountByUid(accountEntity.gameUID)
                    if (newMailAccount != null) {
                        // The request is signed with the linked account's secret, then the current one is restored.
                        val oldSecret =
                            AccountSession.getCurrentAccount().mailAccountEntity?.secret
                                ?: ""
                        // The secret is swapped in place on the shared current account. Because
                        // the push-token call's exception is swallowed, the restore below runs
                        // whether or not that call throws.
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret =
                            newMailAccount.secret
                        try {
                            MailApiClient.INSTANCE.deletePushToken(newMailAccount.token)
                        } catch (e: Exception) {
                            // Ignored; the secret is restored below either way.
                        }
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret =
                            oldSecret
                    }
                    // The linked mail account row is deleted even when no matching mail account
                    // was found above.
                    accountDao.deleteMailAccount(accountEntity.gameUID)
                }
                val account = accountEntity.account
                withContext(Dispatchers.IO) {
                    accountDao.deleteMailsByAccount(account)
                }
                // Switch to the first remaining account that still has a view.
                var hasNextAccount = false
                // Accounts with no view are skipped by continue. An exception while switching to
                // one candidate moves on to the next. The first candidate that completes sets
                // hasNextAccount and ends the loop.
                for (mailAccount in accountDao.getAllMailAccounts()) {
                    try {
                        val nextView = accountDao.getAccountViewByGameUid(mailAccount.uid) ?: continue
                        val nextEntity = nextView.accountEntity
                        PreferenceStore.put("ACCOUNT_KEY", nextEntity.parentAccount, false)
                        PreferenceStore.put("REAL_ACCOUNT_KEY", nextEntity.account, false)
                        AccountSession.currentAccount = nextView
                        MailSessionManager.createSession(nextEntity)
                        SyncScheduler.schedule(App.context, 0L)
                        AnalyticsTracker.setAccount(nextEntity.account)
                        // The event is posted on the main dispatcher, so subscribers run on the UI
                        // thread.
                        withContext(Dispatchers.Main) {
                            SwitchAccountEventPoster(nextView).post()
                        }
                        hasNextAccount = true
                        break
                    } catch (e: Exception) {
                    }
                }
                // This uses the uid captured before the switch, so sync is cancelled for the
                // removed account. The cache is cleared only when cancelSync returns non-null.
                if (SyncScheduler.cancelSync(uid) != null) {
                    AccountSession.clearCache()
                }
                val originUserName = StringUtils.formatAccount(accountEntity.account)
                // If another account was activated, the screen opens with isChangeLanguage.
                // Otherwise analytics loses its account and the screen asks for re-login. Both
                // cases pass the formatted name of the removed account.
                val intent = if (hasNextAccount) {
                    TaskBottomActivity.createIntent(
                        context = App.context,
                        isChangeLanguage = true,
                        account = originUserName
                    )
                } else {
                    AnalyticsTracker.clearAccount()
                    TaskBottomActivity.createIntent(
                        context = App.context,
                        isReLogin = true,
                        account = originUserName
                    )
                }
                ActivityUtils.startActivity(intent)
                return response
            }
        }
    }

    /**
     * Wraps an AccountView in a SwitchAccountEvent and posts it on the bus channel named
     * "SwitchAccountEvent".
     */
    class SwitchAccountEventPoster(
        private val accountView: AccountView
    ) {
        fun post() {
            EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
        }
    }
}
