/*
 * Submits a safe-login verification code and emits a LoginResult. checkNet makes the network call,
 * and checkLoginDataCoroutine turns its response into the result. A 503 answer opens the task
 * screen in maintenance mode. If the call throws and the derived error code counts as an account
 * error, the current account is removed locally: its account row, bound mail account and mails are
 * deleted. The first other account that has a view becomes current, sync for the removed uid is
 * cancelled, and the task screen is restarted.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import mail.api.MailApiClient
import bus.EventBus
import com.game.mail.App
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.login.LoginResult
import com.game.mail.models.login.checkLoginDataCoroutine
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.RegisterResponse
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountEntity
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import service.SyncScheduler
import analytics.AnalyticsTracker
import retrofit2.HttpException
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import text.StringUtils
import com.game.mail.net.applyHttpErrorCode
import kotlinx.coroutines.withContext

 /**
  * The two IO steps run in order: the verification response must exist before the login-data check
  * can read it. Failures inside verifySafeCode come back from checkNet as a response rather than
  * as an exception.
  */
 suspend fun LiveDataScope<LoginResult>.safeLoginVerifyCodeFlow(
    self: AccountViewModel,
    account: String,
    safeToken: String,
    code: String,
) {
    val accountApi = self.accountCache
    val accountDao = self.accountDao

    val checkNet = withContext(Dispatchers.IO) {
        checkNet(self, safeToken, code)
    }
    val loginDataResponse = withContext(Dispatchers.IO) {
        checkLoginDataCoroutine(accountApi, checkNet, accountDao, account)
    }

    emit(loginDataResponse)
}

private suspend fun checkNet(
    self: AccountViewModel,
    safeToken: String,
    code: String
): BaseResponse<RegisterResponse> {
    try {
        val result = self.accountCache
            .verifySafeCode(safeToken, code)

        // Maintenance mode opens only when the maintenance screen is not already on top, which
        // avoids stacking it. A null message becomes an empty maintainTime. The result is returned
        // unchanged either way.
        if (result.error_code == 503
            && ActivityUtils.getTopActivity() !is SystemMaintainActivity
        ) {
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
        // The login-data check reads a null data as a failed verification.
        @Suppress("UNCHECKED_CAST")
        val response = BaseResponse<RegisterResponse?>(data = null, common = CommonBean.emptyCommonBean) as BaseResponse<RegisterResponse>
        // An HttpException supplies its HTTP status, and any other exception, such as a dropped
        // connection, maps to -1.
        applyHttpErrorCode(if (e is HttpException) e.code() else -1, response)

        if (BaseResponse.accountError(response.error_code)) {
            // The removed account's mail uid, or 0 when it has no mail entity, is kept for
            // cancelling its sync further down.
            val exit: Long = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
            val entity: AccountEntity = AccountSession.getCurrentAccount().accountEntity
            val dao = MailDatabase.getInstance().mailDao()

            // Cleanup runs only when a row was really deleted. A count of 0 skips everything and
            // just returns the response.
            if (dao.deleteAccountById(entity.accountId) > 0) {
                var nextMailAccount: MailAccountEntity? = null

                // A gameUID of 0 or less means there is no bound mail account, so the push-token
                // and mail-account deletions are skipped.
                if (entity.gameUID > 0) {
                    nextMailAccount = dao.getMailAccountByUid(entity.gameUID)
                    // The removed game account still has a mail account bound to it
                    if (nextMailAccount != null) {
                        // Keep the current secret to restore it afterwards
                        val mailAccount = AccountSession.getCurrentAccount().mailAccountEntity
                        // When the current account has no mail entity, both safe-call assignments
                        // are skipped, so this empty fallback is never written back.
                        val secret = mailAccount?.secret ?: ""

                        // Assign value to the current secret
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret =
                            nextMailAccount.secret

                        // Request with the bound account's token while its secret is set
                        try {
                            // A failure here is swallowed so that the account cleanup still
                            // finishes.
                            MailApiClient.INSTANCE.deletePushToken(nextMailAccount.token)
                        } catch (ignore: Exception) {

                        }
                        // Assign the previous secret back
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret = secret
                    }

                    // This runs whether or not a bound mail account was found by uid.
                    dao.deleteMailAccount(entity.gameUID)
                }

                val account = entity.account
                // checkNet is already called inside Dispatchers.IO, so this switch stays on the
                // same dispatcher.
                withContext(Dispatchers.IO) {
                    dao.deleteMailsByAccount(account)
                }

                val mailAccountEntities: List<MailAccountEntity> = dao.getAllMailAccounts()

                var switchAccount = false

                if (!mailAccountEntities.isNullOrEmpty()) {
                    for (i in mailAccountEntities.indices) {
                        try {
                            val mailAccountEntity = mailAccountEntities[i]
                            // Mail accounts without an account view are skipped. Any exception in
                            // the body also moves on to the next entry, so the first entry that
                            // completes the whole switch wins.
                            val newAccountView =
                                dao.getAccountViewByGameUid(mailAccountEntity.uid) ?: continue
                            val newAccount = newAccountView.accountEntity
                            // Refresh cache record
                            PreferenceStore.put("ACCOUNT_KEY", newAccount.parentAccount, false)
                            PreferenceStore.put("REAL_ACCOUNT_KEY", newAccount.account, false)

                            AccountSession.currentAccount = newAccountView

                            // Create a new session
                            MailSessionManager.createSession(newAccount)

                            val context = App.context
                            SyncScheduler.schedule(context, 0L)

                            // Switch to a different email account
                            AnalyticsTracker.setAccount(newAccount.account)

                            // Notify listeners of the account switch
                            withContext(Dispatchers.Main) {
                                // Listeners get the switch event on the main thread.
                                EventBus.get("SwitchAccountEvent")
                                    .post(SwitchAccountEvent(newAccountView))
                            }

                            // Breaking here makes at most one account become current, even when
                            // several qualify.
                            switchAccount = true
                            break
                        } catch (ignore: Exception) {
                            // Switch the first account that can be displayed normally
                        }
                    }
                }
                // The session cache is cleared only when cancelSync returns a non-null value for
                // the removed uid.
                if (SyncScheduler.cancelSync(exit) != null) {
                    // Clear the cache
                    AccountSession.clearCache()
                }

                // Both restart paths show the removed account's formatted name.
                val showAccount = StringUtils.formatAccount(entity.account)
                // A successful switch reopens the task screen with isChangeLanguage. With no
                // account left to switch to, the analytics account is cleared and the screen
                // reopens with isReLogin.
                if (switchAccount) {
                    // Reopen the task screen with the switched account
                    ActivityUtils.startActivity(
                        TaskBottomActivity.createIntent(
                            App.context,
                            isChangeLanguage = true,
                            account = showAccount
                        )
                    )
                } else {
                    // Cleaning up the task stack and reopening
                    AnalyticsTracker.clearAccount()
                    ActivityUtils.startActivity(
                        TaskBottomActivity.createIntent(
                            App.context,
                            isReLogin = true,
                            account = showAccount
                        )
                    )
                }
            }

        }
        // Every failure path returns this synthesized response, carrying the code set by
        // applyHttpErrorCode, whether or not the account cleanup ran.
        return response
    }
}
