/*
 * Redeems a promo code on Dispatchers.IO and emits exactly one BaseResponse into the caller's
 * LiveDataScope. A response the server returns is emitted unchanged, after a maintenance screen is
 * opened when its code is 503. Only a thrown exception produces a locally built error response.
 * When that response carries an account error, the current account's rows, push token and mails
 * are deleted. The first other stored account with an account view then becomes the session, and
 * TaskBottomActivity is started either to announce the switch or to ask for a new login.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import mail.api.MailApiClient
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
import bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import text.StringUtils
import analytics.AnalyticsTracker
import service.SyncScheduler
import com.game.mail.net.applyHttpErrorCode

/**
 * Checks a promo code against the server. On an account error the current account is
 * removed locally and the app switches to another stored account, if there is one.
 */
class CheckPromoCodeFlow(
    private val viewModel: AccountViewModel,
    private val code: String
) {

    suspend operator fun invoke(scope: LiveDataScope<BaseResponse<*>>) {
        scope.emit(
            withContext(Dispatchers.IO) {
                var response: BaseResponse<*>
                try {
                    val result = viewModel.accountCache.usePromoCode(code, "ydd")
                    // 503 means the server is under maintenance
                    if (result.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                        val context = MailUtils.getAppContext()
                        context.startActivity(
                            TaskBottomActivity.createIntent(
                                MailUtils.getAppContext(),
                                isMaintain = true,
                                maintainTime = result.message ?: ""
                            )
                        )
                    }
                    // Returning here skips all account-error handling below, so that handling runs
                    // only for calls that threw.
                    return@withContext result
                } catch (e: Exception) {
                    response = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
                    // A non-HTTP failure such as an I/O error is passed as -1, so
                    // applyHttpErrorCode sees a real HTTP status only from an HttpException.
                    applyHttpErrorCode(if (e is HttpException) e.code() else -1, response)
                }
                if (!BaseResponse.accountError(response.error_code)) {
                    return@withContext response
                }
                // Both values are read before the loop replaces AccountSession.currentAccount, so
                // uid, accountEntity and later logName still refer to the removed account. A
                // missing mail account entity gives uid 0.
                val uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
                val accountEntity = AccountSession.getCurrentAccount().accountEntity
                val mailDao = MailDatabase.getInstance().mailDao()
                // If no row was deleted, the account counts as already gone and the error is
                // emitted without cleanup or switching.
                if (mailDao.deleteAccountById(accountEntity.accountId) <= 0) {
                    return@withContext response
                }
                if (accountEntity.gameUID > 0L) {
                    val mailAccount = mailDao.getMailAccountByUid(accountEntity.gameUID)
                    if (mailAccount != null) {
                        // The secret stays empty when there is no mail account entity, but then
                        // both assignments act on null and change nothing.
                        var secret = ""
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret?.let { secret = it }
                        // The game account's token is revoked with its own secret, then the current secret is restored
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret = mailAccount.secret
                        // The exception is swallowed so that the original secret is always
                        // restored on the next statement, even when revoking fails.
                        try {
                            MailApiClient.INSTANCE.deletePushToken(mailAccount.token)
                        } catch (_: Exception) {
                        }
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret = secret
                    }
                    mailDao.deleteMailAccount(accountEntity.gameUID)
                }
                val account = accountEntity.account
                withContext(Dispatchers.IO) {
                    mailDao.deleteMailsByAccount(account)
                }
                // Switch to the first stored mail account that still has an account view
                var hasNextAccount = false
                val accountList = mailDao.getAllMailAccounts()
                if (accountList.isNotEmpty()) {
                    for (mailAccount in accountList) {
                        try {
                            // An account without a view is skipped, and any exception during the
                            // switch also moves on to the next account. So hasNextAccount becomes
                            // true only after the switch event was posted.
                            val accountView = mailDao.getAccountViewByGameUid(mailAccount.uid) ?: continue
                            val accountEntity = accountView.accountEntity
                            PreferenceStore.put("ACCOUNT_KEY", accountEntity.parentAccount, false)
                            PreferenceStore.put("REAL_ACCOUNT_KEY", accountEntity.account, false)
                            AccountSession.currentAccount = accountView
                            MailSessionManager.createSession(accountEntity)
                            SyncScheduler.schedule(App.context, 0L)
                            AnalyticsTracker.setAccount(accountEntity.account)
                            withContext(Dispatchers.Main) {
                                // The event bus post is made on the main thread.
                                EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
                            }
                            hasNextAccount = true
                            break
                        } catch (_: Exception) {
                        }
                    }
                }
                // Sync for the removed account's uid is cancelled, and the session cache is
                // cleared only when cancelSync returns a non-null value.
                if (SyncScheduler.cancelSync(uid) != null) {
                    AccountSession.clearCache()
                }
                val logName = StringUtils.formatAccount(accountEntity.account)
                // Both branches name the removed account. Without a replacement, analytics also
                // drops its account and the screen asks for a new login.
                if (hasNextAccount) {
                    ActivityUtils.startActivity(
                        TaskBottomActivity.createIntent(
                            App.context,
                            isChangeLanguage = true,
                            account = logName
                        )
                    )
                } else {
                    AnalyticsTracker.clearAccount()
                    ActivityUtils.startActivity(
                        TaskBottomActivity.createIntent(
                            App.context,
                            isReLogin = true,
                            account = logName
                        )
                    )
                }
                // The account-error response is emitted unchanged once cleanup and switching are
                // done.
                response
            }
        )
    }
}
