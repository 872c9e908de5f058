/*
 * Loads the new sign-in user list for the current account and emits the server response, or a
 * built error response, into the LiveData scope. The request and all recovery work run on the IO
 * dispatcher; only the account-switch event is posted on Main. When the request throws and the
 * mapped code counts as an account error, the current account is removed from the Room database
 * and its push token is unregistered. The session then moves to the first remaining account that
 * still has an account view, or the user is sent to re-login, both through TaskBottomActivity
 * intents.
 */
package com.game.mail.models.niefantuan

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
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import text.StringUtils
import com.game.mail.net.applyHttpErrorCode

/**
 * Each call emits one value, either the server response or the error response from the catch
 * block, so a failed request does not end the coroutine with an exception.
 */
suspend fun LiveDataScope<BaseResponse<*>>.emitNewFriend(viewModel: NieFanTuanViewModel) {
    val result = withContext(Dispatchers.IO) {
        try {
            val repo = viewModel.repository
            // A missing token is sent as an empty string rather than skipping the request.
            val response =
                repo.getNewSignInUser(AccountSession.getCurrentAccount().mailAccountEntity?.token ?: "")
            // A 503 code in the body opens the maintenance screen, and the top-activity check
            // keeps it from opening over one already showing; the response is still returned and
            // emitted unchanged.
            if (response.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                MailUtils.getAppContext().startActivity(
                    TaskBottomActivity.createIntent(
                        MailUtils.getAppContext(),
                        isMaintain = true,
                        maintainTime = response.message ?: ""
                    )
                )
            }
            response
        } catch (e: Exception) {
            // data and common start as the empty bean so observers get non-null payloads. The code
            // comes from the HTTP status, or from -1 for any other exception such as a timeout.
            var errorResponse = BaseResponse<Any>(data = CommonBean.emptyCommonBean, common = CommonBean.emptyCommonBean)
            errorResponse.data = CommonBean.emptyCommonBean
            applyHttpErrorCode(
                if (e is HttpException) e.code() else -1,
                errorResponse
            )
            if (BaseResponse.accountError(errorResponse.error_code)) {
                // uid is read before the loop below replaces AccountSession.currentAccount,
                // because the old uid is still needed to cancel its sync.
                val uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
                val accountEntity = AccountSession.getCurrentAccount().accountEntity
                val db = MailDatabase.getInstance()
                val mailDao = db.mailDao()
                val result =
                    mailDao.deleteAccountById(accountEntity.accountId)
                // Cleanup runs only when a row was actually deleted.
                if (result > 0) {
                    // Only a positive gameUID is looked up; otherwise the push-token and
                    // mail-account steps are skipped.
                    if (accountEntity.gameUID > 0L) {
                        val removedMailAccount =
                            mailDao.getMailAccountByUid(accountEntity.gameUID)
                        if (removedMailAccount != null) {
                            // Use the removed account's secret while unregistering its token, then restore it
                            var storedSecretKey = ""
                            // storedSecretKey stays empty when the session has no mail account or
                            // no secret.
                            AccountSession.getCurrentAccount().mailAccountEntity?.secret?.let {
                                storedSecretKey = it
                            }
                            AccountSession.getCurrentAccount().mailAccountEntity?.secret =
                                removedMailAccount.secret
                            // A failed unregister is swallowed so the secret is put back on the
                            // next step either way.
                            try {
                                MailApiClient.INSTANCE.deletePushToken(removedMailAccount.token)
                            } catch (_: Exception) {
                            }
                            AccountSession.getCurrentAccount().mailAccountEntity?.secret = storedSecretKey
                        }
                        // The mail account row is deleted whether or not the lookup above found
                        // it.
                        mailDao.deleteMailAccount(accountEntity.gameUID)
                    }
                    val accountKey = accountEntity.account
                    withContext(Dispatchers.IO) { cleanAccountData(mailDao, accountKey) }

                    var hasNextAccount = false
                    // The removed account's rows are already gone, so this list holds only
                    // candidates to switch to.
                    val storedAccountList: List<MailAccountEntity> = mailDao.getAllMailAccounts()
                    if (storedAccountList.isNotEmpty()) {
                        for (item in storedAccountList) {
                            try {
                                val mailView =
                                    mailDao.getAccountViewByGameUid(item.uid) ?: continue
                                val newAccountEntity = mailView.accountEntity
                                PreferenceStore.put(
                                    "ACCOUNT_KEY",
                                    newAccountEntity.parentAccount,
                                    false
                                )
                                PreferenceStore.put(
                                    "REAL_ACCOUNT_KEY",
                                    newAccountEntity.account,
                                    false
                                )
                                AccountSession.currentAccount = mailView
                                MailSessionManager.createSession(newAccountEntity)
                                SyncScheduler.schedule(
                                    App.context,
                                    0L
                                )
                                AnalyticsTracker.setAccount(
                                    newAccountEntity.account
                                )
                                // The switch event is posted on Main, since the surrounding work
                                // runs on IO.
                                withContext(Dispatchers.Main) {
                                    EventBus
                                        .get("SwitchAccountEvent")
                                        .post(SwitchAccountEvent(mailView))
                                }
                                hasNextAccount = true
                                // The first usable account wins, and the rest are not touched.
                                break
                            } catch (_: Exception) {
                            }
                        }
                    }
                    // The old account's sync is cancelled by its uid, and the session cache is
                    // cleared only when cancelSync returns non-null.
                    if (SyncScheduler.cancelSync(uid) != null) {
                        AccountSession.clearCache()
                    }

                    val gmailAccount = StringUtils.formatAccount(accountKey)
                    // With another account active, the switch screen opens; otherwise the
                    // analytics account is cleared and the re-login screen opens, both given the
                    // formatted old account name.
                    if (hasNextAccount) {
                        ActivityUtils.startActivity(
                            TaskBottomActivity.createIntent(
                                App.context,
                                isChangeLanguage = true,
                                account = gmailAccount
                            )
                        )
                    } else {
                        AnalyticsTracker.clearAccount()
                        ActivityUtils.startActivity(
                            TaskBottomActivity.createIntent(
                                App.context,
                                isReLogin = true,
                                account = gmailAccount
                            )
                        )
                    }
                }
            }
            errorResponse
        }
    }


    // emit runs after withContext returns, back on the LiveData scope's own context.
    emit(result)


}
