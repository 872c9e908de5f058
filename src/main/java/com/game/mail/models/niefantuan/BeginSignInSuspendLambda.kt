/*
 * Checks sign-in for the current account on the IO dispatcher and emits the result into a LiveData
 * scope. The outer class switches to Dispatchers.IO and delegates to the inner class, which calls
 * the repository's beginSignIn with the current account's token and opens a maintenance screen on
 * a 503 error code. If the call throws, the exception becomes an empty response carrying an error
 * code instead of being rethrown. When BaseResponse.accountError accepts that code, the current
 * account and its data are removed from the database, the session moves to a remaining account if
 * one resolves, and either a switched-account screen or a re-login screen is started.
 */
package com.game.mail.models.niefantuan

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
import com.game.mail.room.MailDatabase
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import event.SwitchAccountEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import analytics.AnalyticsTracker
import service.SyncScheduler
import text.StringUtils
import kotlinx.coroutines.withContext

internal class BeginSignInSuspendLambda(
    private val viewModel: NieFanTuanViewModel
) {

    /**
     * Emits exactly one response per invocation, once the network and database work on
     * Dispatchers.IO has finished.
     */
    suspend fun LiveDataScope<BaseResponse<*>>.invoke() {

        val response = withContext(Dispatchers.IO) {
            with(AccountCheckNetLambda(viewModel)) { invoke() }
        }

        emit(response)

        return
    }


    private class AccountCheckNetLambda(
        private val viewModel: NieFanTuanViewModel
    ) {

        suspend fun CoroutineScope.invoke(): BaseResponse<*> {
            try {
                // A missing token falls back to an empty string, so the request is still sent.
                val token = AccountSession.currentAccount.mailAccountEntity?.token ?: ""
                val response = viewModel.repository.beginSignIn(token)
                // The top-activity check keeps a second maintenance screen from opening over one
                // already shown, and the response message is passed on as the maintenance time.
                if (response.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {

                    MailUtils.getAppContext().startActivity(
                        TaskBottomActivity.createIntent(
                            MailUtils.getAppContext(),
                            isMaintain = true,
                            maintainTime = response.message ?: "",
                        )
                    )
                }

                return response
            } catch (error: Exception) {
                // Only the common bean is filled in, and error_code is set to the HTTP status for
                // an HttpException or to -1 for any other exception.
                val response: BaseResponse<Any?> =
                    BaseResponse(
                        null,
                        null,
                        null,
                        CommonBean.emptyCommonBean
                    )

                response.error_code = (error as? HttpException)
                    ?.code()
                    ?: -1

                if (BaseResponse.accountError(response.error_code)) {
                    // The uid is read before the session is replaced below, so that cancelSync
                    // later targets the removed account rather than its replacement.
                    val uid = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
                    val accountEntity = AccountSession.currentAccount.accountEntity

                    val mailDao = MailDatabase.getInstance().mailDao()
                    val rect = mailDao.deleteAccountById(accountEntity.accountId)

                    // If no row was deleted, the error response is returned with no cleanup or
                    // account switch.
                    if (rect <= 0)
                        return response

                    if (accountEntity.gameUID > 0) {
                        val mailAccountEntity = mailDao.getMailAccountByUid(accountEntity.gameUID)
                        if (mailAccountEntity != null) {
                            // The session's secret is swapped for the game account's secret only
                            // around the deletePushToken call and restored afterwards. Any failure
                            // of that call is ignored so cleanup can continue.
                            val temp = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                            AccountSession.currentAccount.mailAccountEntity?.secret =
                                mailAccountEntity.secret
                            try {
                                MailApiClient.INSTANCE.deletePushToken(mailAccountEntity.token)
                            } catch (error: Exception) {
                            }
                            AccountSession.currentAccount.mailAccountEntity?.secret = temp

                        }
                        // The game mail account row is deleted whether or not it was found above.
                        mailDao.deleteMailAccount(accountEntity.gameUID)

                    }

                    withContext(Dispatchers.IO) { cleanAccountData(mailDao, accountEntity.account) }

                    var needSwitchAccount = false
                    val userList = mailDao.getAllMailAccounts()

                    // The first account whose view resolves and whose switch succeeds becomes
                    // current; entries with no view, or whose switch throws, are skipped. For
                    // example, with accounts [A without a view, B], A is skipped and B is used.
                    // Preferences, session, sync scheduling and analytics are updated in that
                    // order, and the event is posted on the main thread.
                    if (userList.isNotEmpty()) for (userItem in userList) {
                        try {
                            val userEntity =
                                mailDao.getAccountViewByGameUid(userItem.uid) ?: continue

                            val item = userEntity.accountEntity

                            PreferenceStore.put(
                                "ACCOUNT_KEY",
                                item.parentAccount,
                                false,
                            )
                            PreferenceStore.put(
                                "REAL_ACCOUNT_KEY",
                                item.account,
                                false,
                            )
                            AccountSession.currentAccount = userEntity
                            MailSessionManager.createSession(item)
                            SyncScheduler.schedule(App.context, 0L)
                            AnalyticsTracker.setAccount(item.account)
                            withContext(Dispatchers.Main) {
                                EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(
                                    userEntity
                                ))
                            }

                            needSwitchAccount = true

                            break
                        } catch (e: Exception) {
                            // Ignore.
                        }
                    }

                    // The session cache is cleared only when cancelSync returns a non-null result
                    // for the removed uid.
                    if (SyncScheduler.cancelSync(uid) != null) {
                        AccountSession.clearCache()
                    }

                    val mask = StringUtils.formatAccount(accountEntity.account)
                    // Both screens show the removed account's masked name. With a replacement
                    // account, the screen opens with isChangeLanguage set; otherwise the analytics
                    // account is cleared and the re-login screen opens.
                    val nextActivityIntent: Intent = if(needSwitchAccount) {
                        TaskBottomActivity.createIntent(
                            App.context,
                            isChangeLanguage = true,
                            account = mask,
                        )
                    }
                    else {

                        AnalyticsTracker.clearAccount()

                        TaskBottomActivity.createIntent(
                            App.context,
                            isReLogin = true,
                            account = mask,
                        )
                    }

                    ActivityUtils.startActivity(nextActivityIntent)

                }

                // Reached both when an account error was handled and when it was not.
                return response
            }
        }
    }
}
