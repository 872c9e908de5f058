/*
 * Verifies a Google Play purchase through the account cache on the IO dispatcher and emits the
 * response into a LiveData scope. An error code of 503 opens a maintenance screen unless the
 * maintenance activity is already on top. If the call throws, the exception becomes an error
 * response. When that code is an account error, the current account's local rows and data are
 * removed, the first stored mail account that can be switched to becomes current, and a screen
 * opens that either reports the switch or asks for a new login.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import mail.api.MailApiClient
import bus.EventBus
import text.StringUtils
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.mail.core.MailSessionManager
import analytics.AnalyticsTracker
import service.SyncScheduler
import com.game.mail.net.applyHttpErrorCode
import app.mail.core.AccountSession

class GooglePayVerifyLiveData(private val viewModel: AccountViewModel, private val mailAddress: String, private val password: String, private val receipt:String, private val productId:String, private val tradeNo : String) {

    /**
     * The network check runs inside withContext, and emit waits for it to return, so each call
     * gives the LiveData exactly one value.
     */
    suspend fun invokeSuspend(liveScope: LiveDataScope<BaseResponse<*>>) {
        val result = withContext(Dispatchers.IO) {
            GooglePayVerifyNetCheck(viewModel, mailAddress, password, receipt, productId, tradeNo).invokeSuspend()
        }
        liveScope.emit(result)
    }

    private class GooglePayVerifyNetCheck(
        private val viewModel: AccountViewModel,
        private val mailAddress: String,
        private val password: String,
        private val receipt:String,
        private val productId:String,
        private val tradeNo : String) {
        suspend fun invokeSuspend(): BaseResponse<*> {
            try {
                // When no mail account entity is attached to the current session, the token falls
                // back to an empty string.
                val result = viewModel.accountCache.verifyGoogleRegister(mailAddress, password, receipt, productId, tradeNo, 6, AccountSession.currentAccount.mailAccountEntity?.token ?: "")
                if (result.error_code == 503) {
                    // Returning here keeps a second maintenance page from opening over the one
                    // already shown. Otherwise the response message is passed on as the
                    // maintenance time.
                    if (ActivityUtils.getTopActivity() is SystemMaintainActivity) return result
                    MailUtils.getAppContext().startActivity(
                        TaskBottomActivity.createIntent(
                            MailUtils.getAppContext(),
                            isMaintain = true,
                            maintainTime = result.message ?: ""
                        )
                    )
                }
                return result
            } catch (ex: Exception) {
                // An empty response carries the error code. An HttpException passes its status, so
                // a 401 reaches applyHttpErrorCode as 401, while any other exception passes -1.
                val result =  BaseResponse<Any?>(
                    data = null,
                    common = CommonBean.emptyCommonBean
                )
                applyHttpErrorCode(
                    when (ex) {
                        is HttpException -> ex.code()
                        else -> -1
                    },
                    result
                )
                if (BaseResponse.accountError(result.error_code)) {
                    // Read before the switch loop below, which replaces AccountSession.currentAccount.
                    val accountID = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
                    val accountEntity = AccountSession.currentAccount.accountEntity
                    val dao = MailDatabase.getInstance().mailDao()
                    val gameUid = accountEntity.gameUID
                    // deleteAccountById returns the number of removed rows, and only a positive
                    // count leads on to the cleanup below.
                    val isBind = dao.deleteAccountById(accountEntity.accountId) > 0
                    // No local row was removed for this account, so there is nothing to clean or
                    // switch.
                    if (!isBind) {
                        return result
                    }
                    if (gameUid > 0) {
                        val currentBindAccount = dao.getMailAccountByUid(gameUid)
                        if (currentBindAccount != null) {
                            val oldToken = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                            AccountSession.currentAccount.mailAccountEntity?.secret = currentBindAccount.secret
                            try {
                                MailApiClient.INSTANCE.deletePushToken(currentBindAccount.token)
                            } catch (ignore: Exception) {
                            }
                            AccountSession.currentAccount.mailAccountEntity?.secret = oldToken
                        }
                        // Runs only when gameUid is positive, after that account's push token has
                        // been handled.
                        dao.deleteMailAccount(gameUid)
                    }

                    withContext(Dispatchers.IO) {
                        cleanAccountData(dao, accountEntity.account)
                    }

                    var isSwitchAccount = false
                    // Runs after the deletes above, so a removed mail account row is not among the
                    // candidates. An account without a view, or one whose switch steps throw, is
                    // skipped, and the loop stops at the first switch that succeeds.
                    for (account in dao.getAllMailAccounts()) {
                        try {
                            val accountView = dao.getAccountViewByGameUid(account.uid) ?: continue
                            PreferenceStore.put("ACCOUNT_KEY", accountView.accountEntity.parentAccount, false)
                            PreferenceStore.put("REAL_ACCOUNT_KEY", accountView.accountEntity.account, false)
                            AccountSession.currentAccount = accountView
                            MailSessionManager.createSession(accountView.accountEntity)
                            SyncScheduler.schedule(App.context, 0L)
                            AnalyticsTracker.setAccount(accountView.accountEntity.account)
                            // The switch event is posted on the main dispatcher.
                            withContext(Dispatchers.Main) {
                                EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
                            }
                            isSwitchAccount = true
                            break
                        } catch (ignore: Exception) {
                        }
                    }
                    // Uses the uid captured before the loop, so sync is cancelled for the removed
                    // account and not for the new one. The cache is cleared only when cancelSync
                    // returns a non-null value.
                    if (SyncScheduler.cancelSync(accountID) != null) {
                        AccountSession.clearCache()
                    }
                    val message = StringUtils.formatAccount(accountEntity.account)

                    // After a switch the screen opens with the isChangeLanguage flag. Otherwise
                    // the analytics account is cleared and the re-login screen opens. Both show
                    // the formatted name of the removed account.
                    ActivityUtils.startActivity(
                        if (isSwitchAccount) TaskBottomActivity.createIntent(
                            App.context,
                            isChangeLanguage = true,
                            account = message
                        ) else {
                            AnalyticsTracker.clearAccount()
                            TaskBottomActivity.createIntent(
                                App.context,
                                isReLogin = true,
                                account = message
                            )
                        }
                    )
                }
                // The error response is returned whether or not cleanup ran.
                return result
            }
        }
    }
}
