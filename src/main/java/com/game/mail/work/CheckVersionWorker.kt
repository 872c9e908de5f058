/*
 * Fetches the mail config from the server on the IO dispatcher and opens the maintenance screen
 * when the response carries error code 503. On an exception, it turns the HTTP status into a local
 * error response. If that code marks an account error, it deletes the current account and its
 * linked mail account, clears its data, switches to the first saved account that still has a view,
 * and opens a switch or re-login screen. Unless a sync is already flagged, it then stores the
 * invitation switch and, on success with Android package data, posts a version-check event;
 * otherwise it asks WorkManager to retry.
 */
package com.game.mail.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.game.mail.App
import com.game.mail.models.account.cleanAccountData
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.MailConfigBean
import com.game.mail.room.MailDatabase
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.UiUtils
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import event.CheckVersionEventMessage
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import mail.api.MailApiClient
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import bus.EventBus
import text.StringUtils
import com.game.mail.net.applyHttpErrorCode
import kotlinx.coroutines.withContext

class CheckVersionWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        // The block yields a response in every case: the server's on success, or a locally built
        // error response on any exception, so the code after it reads one shape.
        val baseResponse: BaseResponse<out MailConfigBean?> = withContext(Dispatchers.IO) {
            try {
                val response = MailApiClient.INSTANCE.getMailConfig()
                val errorCode = response.error_code
                // Only 503 is acted on here; other non-null codes pass through unchanged and are
                // judged after the IO block.
                if (errorCode != null) {
                    // Server under maintenance: show the maintenance screen unless it is already on top
                    if (errorCode == 503) {
                        val topActivity = ActivityUtils.getTopActivity()
                        // Skipping this when the maintenance activity is already on top keeps
                        // repeated runs from stacking another maintenance screen over it.
                        if (topActivity !is SystemMaintainActivity) {
                            val context = MailUtils.getAppContext()
                            // The server message is passed as the maintenance time and becomes an
                            // empty string when absent.
                            val intent = TaskBottomActivity.createIntent(
                                context = MailUtils.getAppContext(),
                                isMaintain = true,
                                maintainTime = response.message ?: ""
                            )
                            context.startActivity(intent)
                        }
                    }
                }
                response
            } catch (exception: Exception) {
                val errorBean = BaseResponse<MailConfigBean?>(
                    data = null,
                    common = CommonBean.emptyCommonBean
                )
                // A non-HTTP exception, such as a network failure, is passed as -1; the result is
                // then read back from errorBean.error_code.
                applyHttpErrorCode(
                    if (exception is HttpException) exception.code() else -1,
                    errorBean
                )
                // The current account is no longer valid: remove it and switch to another saved account
                if (BaseResponse.accountError(errorBean.error_code)) {
                    // The uid stays 0 when no mail account is attached, and it is still passed to
                    // cancelSync later.
                    var accountUid = 0L
                    val mailAccountEntity =
                        AccountSession.currentAccount.mailAccountEntity
                    if (mailAccountEntity != null) {
                        accountUid = mailAccountEntity.uid
                    }
                    val errorAccountEntity = AccountSession.currentAccount.accountEntity
                    val mailDao = MailDatabase.getInstance().mailDao()
                    val delete = mailDao.deleteAccountById(errorAccountEntity.accountId)
                    // Cleanup, switching and the follow-up screen run only when a row was actually
                    // deleted; a count of 0 leaves everything as it was.
                    if (delete > 0) {
                        val gameUid = errorAccountEntity.gameUID
                        // A gameUID of zero or less means there is no linked mail account to
                        // remove.
                        if (gameUid > 0) {
                            val commonAccount = mailDao.getMailAccountByUid(gameUid)
                            if (commonAccount != null) {
                                var currentSecret = ""
                                val currentMailAccount =
                                    AccountSession.currentAccount.mailAccountEntity
                                if (currentMailAccount != null) {
                                    currentSecret = currentMailAccount.secret ?: ""
                                }
                                // Use the linked account's secret for the token request, then restore the current one
                                AccountSession.currentAccount.mailAccountEntity?.secret =
                                    commonAccount.secret
                                // A failed push-token deletion is swallowed so that the secret
                                // restore below still runs and the local mail account is still
                                // deleted.
                                try {
                                    MailApiClient.INSTANCE.deletePushToken(commonAccount.token)
                                } catch (ignored: Exception) {
                                }
                                // The current account's secret is put back after the token call.
                                // For example, a secret that was null is restored as an empty
                                // string, not null.
                                AccountSession.currentAccount.mailAccountEntity?.secret =
                                    currentSecret
                            }
                            mailDao.deleteMailAccount(gameUid)
                        }
                        // Data cleanup runs only after the account rows are gone, using the
                        // removed entity's account.
                        withContext(Dispatchers.IO) { cleanAccountData(mailDao, errorAccountEntity.account) }
                        var handled = false
                        // The first account whose view resolves becomes current. An exception for
                        // one account skips to the next, and handled stays false if none resolves.
                        for (account in mailDao.getAllMailAccounts()) {
                            try {
                                val view = mailDao.getAccountViewByGameUid(account.uid)
                                if (view != null) {
                                    val nextAccount = view.accountEntity
                                    // The next account's parent account and its own account are
                                    // stored under separate keys before the session is switched.
                                    PreferenceStore.put(
                                        "ACCOUNT_KEY",
                                        nextAccount.parentAccount,
                                        false
                                    )
                                    PreferenceStore.put(
                                        "REAL_ACCOUNT_KEY",
                                        nextAccount.account,
                                        false
                                    )
                                    AccountSession.currentAccount = view
                                    MailSessionManager.createSession(nextAccount)
                                    SyncScheduler.schedule(App.context, 0L)
                                    AnalyticsTracker.setAccount(nextAccount.account)
                                    // The switch event is posted from the main dispatcher, after
                                    // the session, sync schedule and analytics account have been
                                    // updated.
                                    withContext(Dispatchers.Main) {
                                        EventBus
                                            .get("SwitchAccountEvent")
                                            .post(SwitchAccountEvent(view))
                                    }
                                    handled = true
                                    break
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                        // Sync is cancelled with the removed account's uid, which is 0 if it had
                        // no mail account. A non-null result also clears the session cache.
                        val sessionError =
                            SyncScheduler.cancelSync(accountUid)
                        if (sessionError != null) {
                            AccountSession.clearCache()
                        }
                        val trackAccount =
                            StringUtils.formatAccount(errorAccountEntity.account)
                        // After a successful switch, the screen opens with isChangeLanguage. With
                        // no account left to switch to, the analytics account is cleared and the
                        // re-login screen opens. Both receive the formatted removed account.
                        val intent = if (handled) {
                            TaskBottomActivity.createIntent(
                                context = App.context,
                                isChangeLanguage = true,
                                account = trackAccount
                            )
                        } else {
                            AnalyticsTracker.clearAccount()
                            TaskBottomActivity.createIntent(
                                context = App.context,
                                isReLogin = true,
                                account = trackAccount
                            )
                        }
                        ActivityUtils.startActivity(intent)
                    }
                }
                errorBean
            }
        }
        // Once an earlier run has set isSyncing, later runs store nothing, post nothing and return
        // success.
        if (!AccountSession.isSyncing) {
            val configBean = baseResponse.data
            val android = configBean?.packageData?.android
            // This is written even for error responses and becomes false when the data or its
            // Android package is missing.
            PreferenceStore.put(
                "invitationModel",
                android?.model_switch == true
            )
            val errorCode = baseResponse.error_code
            // For example, a response with 503 skips both the retry and the event and ends in
            // success. Any other non-success code, or a missing Android package, returns retry.
            if (errorCode == null || errorCode != 503) {
                if (baseResponse.error_code != BaseResponse.CODE_SUCCESS || android == null) {
                    return Result.retry()
                }
                // The flag is set before posting, so a later run takes the skip path above instead
                // of posting again.
                AccountSession.isSyncing = true
                AccountSession.payments = baseResponse.data?.payment
                UiUtils.runOnMainThread {
                    EventBus
                        .get("CheckVersionEvent")
                        .post(CheckVersionEventMessage(android))
                }
            }
        }
        // Success is also returned when isSyncing was already true or the code was 503.
        return Result.success()
    }
}
