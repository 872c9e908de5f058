/*
 * Verifies a mobile code with a signed ticket on the IO dispatcher and emits the server response
 * into the caller's LiveData scope. On an error code of 503 it also opens a maintenance screen. On
 * an account error it removes the current account locally and tries to unregister its push token.
 * It then tries to make another stored mail account current. Depending on whether that switch
 * succeeds, it opens either an account-switched screen or a re-login screen. The shared state is
 * the current account in AccountSession, which is read, mutated and possibly replaced along the
 * way.
 */
package com.game.mail.models.niefantuan

import androidx.lifecycle.LiveDataScope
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
import com.game.mail.models.account.cleanAccountData
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import mail.api.MailApiClient
import bus.EventBus
import event.SwitchAccountEvent
import analytics.AnalyticsTracker
import service.SyncScheduler
import text.StringUtils
import retrofit2.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.game.mail.net.applyHttpErrorCode

class MobileCodeFlow(
    private val ticket: String,
    private val randStr: String,
    private val viewModel: NieFanTuanViewModel,
    private val mobile: String,
    private val countryCode: String
) {

    /**
     * Does the network and database work off the main thread, then emits on the caller's scope;
     * run catches Exception, so an error response is emitted instead of the call failing.
     */
    suspend operator fun invoke(liveDataScope: LiveDataScope<BaseResponse<*>>) {
        val result = withContext(Dispatchers.IO) {
            NetCheckAccountSwitch(viewModel, ticket, randStr, mobile, countryCode).run()
        }
        liveDataScope.emit(result)
    }

    private class SwitchAccountNotifier(
        private val accountView: AccountView
    ) {
        suspend fun run() {
            // Posts on the bus keyed by the string name; the caller invokes this from the Main
            // dispatcher.
            EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
        }
    }

    private class NetCheckAccountSwitch(
        private val viewModel: NieFanTuanViewModel,
        private val ticket: String,
        private val randStr: String,
        private val mobile: String,
        private val countryCode: String
    ) {
        suspend fun run(): BaseResponse<*> {
            var accountSwitched = false
            try {
                // Converts server time to whole seconds by integer division, e.g. 5_999 ms becomes
                // 5; the same value is both signed and sent.
                val timestampSeconds = MailUtils.getServerTimeMillis() / 1000
                val signature = MailUtils.signTicket(timestampSeconds, ticket, randStr)
                val repository = viewModel.repository
                // With no mail account entity, an empty token is sent.
                val currentMailToken =
                    AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""

                val result = repository.verifyMobileCode(
                    mobile,
                    countryCode,
                    ticket,
                    randStr,
                    signature,
                    timestampSeconds,
                    currentMailToken
                )

                val code = result.error_code?.toInt()
                // The maintenance screen is skipped when one is already on top, so it does not
                // stack; the result is returned either way.
                if (code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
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
                // An empty response is filled in by applyHttpErrorCode; exceptions other than
                // HttpException map from code -1.
                val result = BaseResponse(null, null, null, CommonBean.emptyCommonBean)
                applyHttpErrorCode(
                    if (e is HttpException) e.code() else -1,
                    result
                )
                // Only account errors trigger cleanup; any other failure just returns the
                // filled-in error response.
                if (BaseResponse.accountError(result.error_code)) {
                    val currentUid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
                    val currentAccountEntity = AccountSession.getCurrentAccount().accountEntity
                    val dao = MailDatabase.getInstance().mailDao()

                    // If no account row was deleted, nothing further is cleaned up and no switch
                    // is attempted.
                    if (dao.deleteAccountById(currentAccountEntity.accountId) <= 0) {
                        return result
                    }
                    // Only a positive gameUID leads to the linked mail account lookup and
                    // deletion.
                    if (currentAccountEntity.gameUID > 0) {
                        val view =
                            dao.getMailAccountByUid(currentAccountEntity.gameUID)
                        if (view != null) {
                            // Temporarily use the removed account's secret to unregister its push token
                            var oldSecret = ""
                            AccountSession.getCurrentAccount().mailAccountEntity?.secret?.let { oldSecret = it }
                            AccountSession.getCurrentAccount().mailAccountEntity?.secret =
                                view.secret
                            // A failed push-token deletion is ignored so cleanup continues; the
                            // secret is restored afterwards in both cases.
                            try {
                                MailApiClient.INSTANCE.deletePushToken(view.token)
                            } catch (_: Exception) {
                                // Ignore errors
                            }
                            AccountSession.getCurrentAccount().mailAccountEntity?.secret =
                                oldSecret
                        }
                        dao.deleteMailAccount(currentAccountEntity.gameUID)
                    }

                    cleanAccountData(dao, currentAccountEntity.account)

                    // Tries the remaining accounts in order and takes the first that has an
                    // account view; an exception while switching moves on to the next one.
                    val nextAccounts = dao.getAllMailAccounts()
                    if (nextAccounts.isNotEmpty()) {
                        for (entity in nextAccounts) {
                            try {
                                val nextAccountView =
                                    dao.getAccountViewByGameUid(entity.uid) ?: continue
                                val nextAccountEntity = nextAccountView.accountEntity
                                PreferenceStore.put("ACCOUNT_KEY",
                                    nextAccountEntity.parentAccount,
                                    false
                                )
                                PreferenceStore.put("REAL_ACCOUNT_KEY",
                                    nextAccountEntity.account,
                                    false
                                )
                                // The new account becomes current before its session is created,
                                // sync is scheduled and the switch event is posted.
                                AccountSession.currentAccount = nextAccountView
                                MailSessionManager.createSession(nextAccountEntity)
                                SyncScheduler.schedule(App.context, 0L)
                                AnalyticsTracker.setAccount(nextAccountEntity.account)
                                withContext(Dispatchers.Main) {
                                    // The event is posted on Main, and the IO work resumes
                                    // afterwards.
                                    SwitchAccountNotifier(accountView = nextAccountView).run()
                                }
                                // This flag decides which screen opens after the loop.
                                accountSwitched = true
                                break
                            } catch (_: Exception) {
                                // Ignore errors
                            }
                        }
                    }

                    // The session cache is cleared only when cancelling sync for the removed uid
                    // returns a non-null value.
                    if (SyncScheduler.cancelSync(currentUid) != null) {
                        AccountSession.clearCache()
                    }

                    // The removed account is passed to the next screen in the form returned by
                    // formatAccount.
                    val maskedAccountId = StringUtils.formatAccount(currentAccountEntity.account)
                    if (accountSwitched) {
                        ActivityUtils.startActivity(
                            TaskBottomActivity.createIntent(
                                App.context,
                                isChangeLanguage = true,
                                account = maskedAccountId
                            )
                        )
                    } else {
                        // Analytics loses its account only when no other account could be switched
                        // to.
                        AnalyticsTracker.clearAccount()
                        ActivityUtils.startActivity(
                            TaskBottomActivity.createIntent(
                                App.context,
                                isReLogin = true,
                                account = maskedAccountId
                            )
                        )
                    }
                }
                // Every exception path ends here, with the error response rather than a thrown
                // exception.
                return result
            }
        }
    }
}
