/*
 * Sends a signed registration request on the IO dispatcher and emits the outcome into a LiveData
 * scope. When the request throws, the code turns the failure into an error response. If
 * BaseResponse.accountError accepts its code, it also removes the current account locally: the
 * account row, any linked mail account with its push token, and its stored mails. It then switches
 * the session to the first remaining account that can be loaded. finish cancels sync for the
 * removed uid and opens TaskBottomActivity in either switched or re-login mode.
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
import com.game.mail.room.entity.AccountEntity
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.MailUtils
import app.mail.dao.MailDao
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

internal class AccountSaveTask(
    private val vipId: Int,
    private val viewModel: AccountViewModel,
    private val ticket: String,
    private val randStr: String,
    private val mailAddress: String,
    private val password: String,
    private val promoCode: String,
    private val packageName: String,
    private val tradeNo: String
) {

    /**
     * Observers get exactly one value per call: either the server response or the locally built
     * error response.
     */
    suspend fun run(scope: LiveDataScope<Any?>) {
        val result = withContext(Dispatchers.IO) {
            CheckNetBlock().invoke()
        }
        scope.emit(result)
    }

    inner class CheckNetBlock {
        suspend fun invoke(): Any? {
            // Both variables are only assigned on the failure path, where they feed finish.
            var hasNextAccount = false
            var delRealUid = 0L
            return try {
                // Server time is turned from milliseconds into whole seconds, e.g. 12_345_678 ms
                // becomes 12_345. The same value is used for the signature and sent with the
                // request.
                val now = MailUtils.getServerTimeMillis() / 1000
                val sign = MailUtils.signTicket(now, ticket, randStr)
                val apiClient = viewModel.accountCache
                // A blank code, including one that is only spaces, selects mode 6; any other code
                // selects mode 5.
                val mode = if (promoCode.isBlank()) 6 else 5
                // With no mail account entity in the session, an empty token is sent.
                val token = AccountSession.currentAccount.mailAccountEntity?.token.orEmpty()
                val response = apiClient.registerWechat(
                    mailAddress,
                    password,
                    mode,
                    vipId,
                    packageName,
                    tradeNo,
                    promoCode,
                    ticket,
                    randStr,
                    sign,
                    now,
                    token
                )
                // 503 means the server is under maintenance
                if (response.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                    // The maintenance screen opens only if it is not already on top, so repeated
                    // 503s do not stack it. The response is still returned to the caller either
                    // way.
                    MailUtils.getAppContext().startActivity(
                        TaskBottomActivity.createIntent(
                            context = MailUtils.getAppContext(),
                            isMaintain = true,
                            maintainTime = response.message ?: ""
                        )
                    )
                }
                response
            } catch (error: Exception) {
                val errorResponse = BaseResponse<Any?>(
                    data = null,
                    common = CommonBean.emptyCommonBean
                )
                // HTTP failures pass their status code; any other exception, such as a network IO
                // error, passes -1.
                applyHttpErrorCode(
                    if (error is HttpException) error.code() else -1,
                    errorResponse
                )
                // Errors that are not account errors return at once and leave all local data
                // untouched.
                if (!BaseResponse.accountError(errorResponse.error_code)) {
                    return errorResponse
                }
                // The uid is read before HasNextAccountBlock replaces the current session, so
                // finish can cancel the sync of the removed account.
                delRealUid =
                    AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
                val oldAccountEntity = AccountSession.currentAccount.accountEntity
                val mailDao =
                    MailDatabase.getInstance().mailDao()
                val isupdate =
                    mailDao.deleteAccountById(oldAccountEntity.accountId)
                // Cleanup stops here when the delete removed no rows.
                if (isupdate <= 0) {
                    return errorResponse
                }
                // Only a positive gameUID has a linked mail account to revoke and delete.
                if (oldAccountEntity.gameUID > 0) {
                    val ent =
                        mailDao.getMailAccountByUid(oldAccountEntity.gameUID)
                    if (ent != null) {
                        // Borrow the other account's secret for the request, then restore it
                        val secret =
                            AccountSession.currentAccount.mailAccountEntity?.secret
                                ?: ""
                        AccountSession.currentAccount.mailAccountEntity?.secret =
                            ent.secret
                        // A failed token deletion is ignored, so the original secret is still
                        // restored and cleanup continues.
                        try {
                            MailApiClient.INSTANCE.deletePushToken(ent.token)
                        } catch (ignored: Exception) {
                        }
                        AccountSession.currentAccount.mailAccountEntity?.secret =
                            secret
                    }
                    // The mail account row is deleted even when no entity was found for that uid.
                    mailDao.deleteMailAccount(oldAccountEntity.gameUID)
                }
                val account = oldAccountEntity.account
                withContext(Dispatchers.IO) {
                    mailDao.deleteMailsByAccount(account)
                }
                // The boolean becomes 1 or 0 for finish's accountSwitched argument.
                hasNextAccount = HasNextAccountBlock().invoke(mailDao)
                finish(errorResponse, delRealUid, if (hasNextAccount) 1 else 0, oldAccountEntity)
            }
        }

        private fun finish(
            response: BaseResponse<*>,
            delRealUid: Long,
            accountSwitched: Int,
            accountEntity: AccountEntity
        ): Any {
            // The session cache is cleared only when cancelSync returns a non-null result for the
            // removed uid.
            if (SyncScheduler.cancelSync(delRealUid) != null) {
                AccountSession.clearCache()
            }
            // The title shown on the next screen is built from the removed account's name, not the
            // account switched to.
            val title = StringUtils.formatAccount(accountEntity.account)
            if (accountSwitched != 0) {
                ActivityUtils.startActivity(
                    TaskBottomActivity.createIntent(
                        context = App.context,
                        isChangeLanguage = true,
                        account = title
                    )
                )
            } else {
                // With no account left, the analytics account is cleared before the re-login
                // screen opens.
                AnalyticsTracker.clearAccount()
                ActivityUtils.startActivity(
                    TaskBottomActivity.createIntent(
                        context = App.context,
                        isReLogin = true,
                        account = title
                    )
                )
            }
            // The error response comes back unchanged, so the caller still emits the failure.
            return response
        }
    }

    inner class HasNextAccountBlock {
        // Switches to the first remaining account that can be loaded; returns whether one was found
        suspend fun invoke(mailDao: MailDao): Boolean {
            val accountList = mailDao.getAllMailAccounts()
            for (mailAccountEntity in accountList) {
                try {
                    // An exception here only skips this entry, and the loop tries the next stored
                    // account.
                    val other = mailDao.getAccountViewByGameUid(mailAccountEntity.uid)
                    if (other != null) {
                        val accountEntity2 = other.accountEntity
                        // Both preference keys are written before the session object changes, so
                        // anything reading them finds the new account.
                        PreferenceStore.put(
                            "ACCOUNT_KEY", accountEntity2.parentAccount, false
                        )
                        PreferenceStore.put(
                            "REAL_ACCOUNT_KEY", accountEntity2.account, false
                        )
                        AccountSession.currentAccount = other
                        MailSessionManager.createSession(accountEntity2)
                        // Sync is scheduled with zero delay for the newly selected account.
                        SyncScheduler.schedule(App.context, 0L)
                        AnalyticsTracker.setAccount(accountEntity2.account)
                        // The switch event is posted on the main dispatcher, after preferences,
                        // session and analytics already point to the new account.
                        withContext(Dispatchers.Main) {
                            val accountEvent = SwitchAccountEvent(other)
                            EventBus.get("SwitchAccountEvent").post(accountEvent)
                        }
                        return true
                    }
                } catch (ignored: Exception) {
                }
            }
            return false
        }
    }
}
