/*
 * Logs in to game mail by email and passes the result to checkLoginDataCoroutine. On a 503 reply
 * it opens a TaskBottomActivity with the server message. If the request throws and the error code
 * counts as an account error, it removes the current account's rows, clears its push token and
 * data, and switches to the first stored mail account that still has an account view. It then
 * opens a TaskBottomActivity that reflects whether such an account was found.
 */
package com.game.mail.models.login

import mail.api.MailApi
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
import app.mail.dao.MailDao
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import analytics.AnalyticsTracker
import service.SyncScheduler
import text.StringUtils
import kotlinx.coroutines.withContext
import com.game.mail.models.account.cleanAccountData

suspend fun loginGameMail(
    apiService: MailApi,
    database: MailDao,
    account: String,
    ticket: String,
    randStr: String,
    password: String,
): LoginResult {

    // Both branches yield a BaseResponse, so checkLoginDataCoroutine always receives one, even
    // after a failure.
    val response = withContext(Dispatchers.IO) {
        try {
            // The server time is divided by 1000, so both the signature and the request use
            // seconds.
            val now = MailUtils.getServerTimeMillis() / 1000
            val sign = MailUtils.signTicket(now, ticket, randStr)
            val response = apiService.loginByEmail(account, password, ticket, randStr, sign, now)
            // The notice is skipped while the maintenance screen is already on top, so it is not
            // stacked over it.
            if (response.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                val intent = TaskBottomActivity.createIntent(
                    MailUtils.getAppContext(),
                    false,
                    false,
                    false,
                    true,
                    response.message ?: ""
                )
                MailUtils.getAppContext().startActivity(intent)
            }
            response
        } catch (e: Exception) {
            // The empty response takes the HTTP status when there is one (for example 401) and -1
            // for any other exception.
            val response = BaseResponse(null, null, null, CommonBean.emptyCommonBean)
            response.error_code = if (e is HttpException) e.code() else -1
            if (BaseResponse.accountError(response.error_code)) {
                val account = AccountSession.getCurrentAccount()
                // The uid is read before any account switch, so the sync cancelled further down
                // belongs to the removed account.
                val uid = account.mailAccountEntity?.uid ?: 0L
                val entity = account.accountEntity
                val database = MailDatabase.getInstance().mailDao()
                // Cleanup runs only if a row was actually deleted, so a missing account id skips
                // all of it.
                if (database.deleteAccountById(entity.accountId) > 0) {
                    if (entity.gameUID > 0) {
                        val mailAccountEntity = database.getMailAccountByUid(entity.gameUID)
                        if (mailAccountEntity != null) {
                            val oldSecret = account.mailAccountEntity?.secret ?: ""

                            // The request is made with the removed account's secret, then the old one is restored
                            account.mailAccountEntity?.secret = mailAccountEntity.secret
                            // A failed token deletion is ignored, so the old secret is still
                            // restored on the next step.
                            try {
                                MailApiClient.INSTANCE.deletePushToken(mailAccountEntity.token)
                            } catch (_: Exception) {
                            }
                            account.mailAccountEntity?.secret = oldSecret
                        }
                        database.deleteMailAccount(entity.gameUID)
                    }

                    // This shadows the outer account parameter and holds the removed entity's
                    // account name for data cleanup.
                    val account = entity.account
                    withContext(Dispatchers.IO) {
                        cleanAccountData(database, account)
                    }


                    var hasNextAccount = false
                    // The first stored mail account with a matching account view becomes current.
                    // Accounts without a view, or that throw, are skipped.
                    for (mail in database.getAllMailAccounts()) {
                        try {
                            val accountView = database.getAccountViewByGameUid(mail.uid)
                            if (accountView != null) {
                                val entity = accountView.accountEntity
                                // Both preference keys are written before the session is rebuilt,
                                // so the new account is stored as current.
                                PreferenceStore.put("ACCOUNT_KEY",
                                    entity.parentAccount,
                                    false
                                )
                                PreferenceStore.put("REAL_ACCOUNT_KEY",
                                    entity.account,
                                    false
                                )
                                AccountSession.currentAccount = accountView
                                MailSessionManager.createSession(entity)
                                SyncScheduler.schedule(App.context, 0L)
                                AnalyticsTracker.setAccount(entity.account)
                                // The switch event is posted on the main thread because this code
                                // runs inside an IO context.
                                withContext(Dispatchers.Main) {
                                    EventBus.get("SwitchAccountEvent")
                                        .post(SwitchAccountEvent(accountView))
                                }
                                hasNextAccount = true
                                break
                            }
                        } catch (_: Exception) {
                        }
                    }
                    // The cached session is cleared only when cancelSync returns a non-null value
                    // for the removed uid.
                    if (SyncScheduler.cancelSync(uid) != null) {
                        AccountSession.clearCache()
                    }
                    val accountName = StringUtils.formatAccount(entity.account)
                    // With no account left, analytics is cleared and the intent takes the third
                    // flag. Otherwise, the second flag is set instead.
                    val intent = if (!hasNextAccount) {
                        AnalyticsTracker.clearAccount()
                        TaskBottomActivity.createIntent(
                            App.context,
                            false,
                            false,
                            true,
                            account = accountName
                        )
                    } else {
                        TaskBottomActivity.createIntent(
                            App.context,
                            false,
                            true,
                            account = accountName
                        )
                    }
                    ActivityUtils.startActivity(intent)
                }
            }
            response
        }
    }
    // The login response, or the synthetic error response, is always checked against the caller's
    // account.
    return checkLoginDataCoroutine(apiService, response, database, account)
}
