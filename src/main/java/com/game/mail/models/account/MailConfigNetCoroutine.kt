/*
 * Fetches the mail config through the view model's account cache and returns that response, with
 * extra handling for two outcomes. A 503 error code opens a maintenance screen. A thrown exception
 * is turned into an empty response whose error code applyHttpErrorCode sets. If that code counts
 * as an account error, the current account's rows are deleted, its push token is revoked, and its
 * data is cleaned. The first other stored account that has an account view then becomes the
 * session, and a switch or re-login screen opens.
 */
package com.game.mail.models.account

import com.game.mail.net.applyHttpErrorCode
import mail.api.MailApiClient
import com.game.mail.App
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.MailConfigBean
import com.game.mail.room.MailDatabase
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.MailUtils.getAppContext
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import retrofit2.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import analytics.AnalyticsTracker
import service.SyncScheduler
import text.StringUtils

/**
 * Callable use case. Only the view model's accountCache is used.
 */
class MailConfigNetCoroutine(private val viewModel: AccountViewModel) {

    suspend operator fun invoke(): BaseResponse<MailConfigBean> {
        val baseResponse = try {
            val data = this.viewModel.accountCache.getMailConfig()
            val errorCode = data.error_code
            // 503 means the service is under maintenance
            if (errorCode != null && errorCode == 503) {
                // The maintenance screen is opened only when SystemMaintainActivity is not already
                // the top activity.
                if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                    getAppContext().startActivity(
                        TaskBottomActivity.createIntent(
                            getAppContext(),
                            isMaintain = true,
                            maintainTime = data.message ?: ""
                        )
                    )
                }
                // Both branches return the fetched data unchanged; only the side effect differs.
                data
            } else {
                data
            }
        } catch (e: Exception) {
            // A failure carries no config; the data stays null whatever the declared type.
            @Suppress("UNCHECKED_CAST")
            val response = BaseResponse<MailConfigBean?>(data = null, common = CommonBean.emptyCommonBean) as BaseResponse<MailConfigBean>
            // An HttpException passes its HTTP status, and any other exception passes -1, so
            // accountError below can tell the cases apart.
            applyHttpErrorCode(
                if (e is HttpException) {
                    e.code()
                } else {
                    -1
                },
                response
            )
            if (BaseResponse.accountError(response.error_code)) {
                // The uid is captured before the session is switched, because cancelSync at the
                // end must target the removed account. It is 0 when there is no mail account
                // entity.
                val uid = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L

                val accountEntity = AccountSession.currentAccount.accountEntity
                val mailDao = MailDatabase.getInstance().mailDao()
                val deleteCount = mailDao.deleteAccountById(accountEntity.accountId)
                // If no row was deleted, the response is returned before any token revocation,
                // data cleanup or account switch runs.
                if (deleteCount <= 0) {
                    return response
                }
                // A gameUID of 0 or less skips the push-token and mail-account deletion.
                if (accountEntity.gameUID > 0) {
                    val accountInfo =
                        mailDao.getMailAccountByUid(accountEntity.gameUID)

                    if (accountInfo != null) {
                        // the token request is signed with the removed account's secret, then the current one is restored
                        val secret = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                        AccountSession.currentAccount.mailAccountEntity?.secret = accountInfo.secret
                        try {
                            MailApiClient.INSTANCE.deletePushToken(accountInfo.token)
                        } catch (e: Exception) {
                        }
                        // The secret is restored even when deletePushToken throws, because that
                        // exception is swallowed.
                        AccountSession.currentAccount.mailAccountEntity?.secret = secret
                    }
                    mailDao.deleteMailAccount(accountEntity.gameUID)
                }
                // The cleanup runs on the IO dispatcher.
                withContext(Dispatchers.IO) { cleanAccountData(mailDao, accountEntity.account) }

                // switch to the first remaining account that has an account view
                var next = false
                for (mailAccount in mailDao.getAllMailAccounts()) {
                    try {
                        // Accounts without a view are skipped. An exception for one account is
                        // swallowed and the loop moves to the next.
                        val accountView = mailDao.getAccountViewByGameUid(mailAccount.uid) ?: continue
                        val nextAccountEntity = accountView.accountEntity
                        PreferenceStore.put("ACCOUNT_KEY", nextAccountEntity.parentAccount, false)
                        PreferenceStore.put("REAL_ACCOUNT_KEY", nextAccountEntity.account, false)
                        AccountSession.currentAccount = accountView
                        MailSessionManager.createSession(nextAccountEntity)
                        SyncScheduler.schedule(App.context, 0L)
                        AnalyticsTracker.setAccount(nextAccountEntity.account)
                        // Posted on the main dispatcher after the session, preferences and sync
                        // are set up for the new account.
                        withContext(Dispatchers.Main) { HasNextAccountSwitchEventPoster(accountView)() }
                        next = true
                        break
                    } catch (e: Exception) {
                    }
                }
                // The cache is cleared only when cancelSync returns a non-null result for the
                // removed uid.
                if (SyncScheduler.cancelSync(uid) != null) {
                    AccountSession.clearCache()
                }
                val nameFromAccount = StringUtils.formatAccount(accountEntity.account)
                // If another account was switched to, the switch screen opens. Otherwise the
                // analytics account is cleared and the re-login screen opens.
                if (next) {
                    ActivityUtils.startActivity(
                        TaskBottomActivity.createIntent(
                            App.context,
                            isChangeLanguage = true,
                            account = nameFromAccount
                        )
                    )
                } else {
                    AnalyticsTracker.clearAccount()
                    ActivityUtils.startActivity(
                        TaskBottomActivity.createIntent(
                            App.context,
                            isReLogin = true,
                            account = nameFromAccount
                        )
                    )
                }
            }
            // On every exception the caller gets a response whose data is null.
            response
        }
        return baseResponse
    }
}
