/*
 * Fetches invite-code details off the main thread and emits the result into a LiveData scope. A
 * fetched response is returned as is, after the maintenance screen is opened for error code 503
 * unless a maintenance activity is already on top. If the fetch throws, an empty response gets an
 * error code from the HTTP status. When that code counts as an account error, the current account
 * is deleted and its push token unregistered. The session then moves to the first remaining
 * account with a view, and a follow-up screen opens.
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
import com.game.mail.room.entity.AccountView
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import app.mail.dao.MailDao
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.MailSessionManager
import text.StringUtils
import com.game.mail.net.applyHttpErrorCode
import app.mail.core.AccountSession
import kotlinx.coroutines.withContext

class InviteCodeDetailSource(
    private val viewModel: AccountViewModel,
    private val inviteCode: String,
) {

    suspend operator fun invoke(
        scope: LiveDataScope<BaseResponse<*>>
    ) {
        // The whole check, including its database and network work, runs on Dispatchers.IO, and
        // only its final response is emitted.
        scope.emit(withContext(Dispatchers.IO) { AccountSwitchChecker(viewModel, inviteCode).run() })
    }

    private class AccountSwitchChecker(
        private val viewModel: AccountViewModel,
        private val inviteCode: String,
    ) {
        suspend fun run(): BaseResponse<*> {
            val response = try {
                val response = viewModel.accountCache.getInviteCodeDetail(inviteCode)
                // Error code 503 marks maintenance, and the response message is handed on as the
                // maintenance time.
                if (response.error_code == 503) {
                    if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) MailUtils.getAppContext().startActivity(
                        TaskBottomActivity.createIntent(
                            context = MailUtils.getAppContext(),
                            isMaintain = true,
                            maintainTime = response.message.orEmpty(),
                        )
                    )
                }
                // Every fetched response returns here, so the account cleanup below runs only for
                // the response built in the catch block.
                return response
            } catch (e: Exception) {
                BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean).also {
                    // An HttpException supplies its status code, while any other exception is
                    // mapped through -1.
                    applyHttpErrorCode(if (e is HttpException) e.code() else -1, it)
                }
            }

            if (!BaseResponse.accountError(response.error_code)) {
                return response
            }

            // This is read before the session is switched, so cancelSync later targets the removed
            // account; it is 0 when there is no mail account entity.
            val accountId = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L

            val mailDao = MailDatabase.getInstance().mailDao()
            val accountEntity = AccountSession.currentAccount.accountEntity
            val existAccountCount = mailDao.deleteAccountById(accountEntity.accountId)
            // No deleted row means the account is already gone, so no account is switched and no
            // screen is opened.
            if (existAccountCount <= 0) {
                return response
            }

            if (accountEntity.gameUID > 0) {
                val mailAccount = mailDao.getMailAccountByUid(accountEntity.gameUID)
                if (mailAccount != null) {
                    var secret = ""
                    // The current secret is kept so it can be put back after the token call.
                    AccountSession.currentAccount.mailAccountEntity?.secret?.let { s -> secret = s }

                    // The push token is unregistered with the removed account's secret, then the current one is restored
                    AccountSession.currentAccount.mailAccountEntity?.secret = mailAccount.secret
                    try {
                        MailApiClient.INSTANCE.deletePushToken(mailAccount.token)
                    } catch (ignore: Exception) {
                    }
                    AccountSession.currentAccount.mailAccountEntity?.secret = secret
                }
                mailDao.deleteMailAccount(accountEntity.gameUID)
            }

            val newAccount = accountEntity.account
            // Removes the rest of the data stored under the removed account's name.
            withContext(Dispatchers.IO) { deleteAccountByAccountEntity(mailDao, newAccount) }

            // Switch to the first remaining account that still has a view
            var accountsLeft = false
            for (mailAccount in mailDao.getAllMailAccounts()) {
                try {
                    val accountView =
                        mailDao.getAccountViewByGameUid(mailAccount.uid) ?: continue
                    val entity = accountView.accountEntity
                    PreferenceStore.put("ACCOUNT_KEY", entity.parentAccount, false)
                    PreferenceStore.put("REAL_ACCOUNT_KEY", entity.account, false)
                    AccountSession.currentAccount = accountView
                    MailSessionManager.createSession(entity)
                    SyncScheduler.schedule(App.context, 0L)
                    AnalyticsTracker.setAccount(entity.account)
                    // Listeners receive SwitchAccountEvent with the new view on the main
                    // dispatcher.
                    withContext(Dispatchers.Main) { SwitchEventSender(accountView).send() }
                    accountsLeft = true
                    break
                } catch (ignore: Exception) {
                }
            }

            // The session cache is cleared only when cancelSync returns a non-null result.
            if (SyncScheduler.cancelSync(accountId) != null) {
                AccountSession.clearCache()
            }
            val suggestedAccount = StringUtils.formatAccount(accountEntity.account)
            // With another account active, the account-change screen opens. With none left,
            // analytics drops its account and a re-login screen opens instead. Both screens are
            // prefilled with the removed account's formatted name.
            if (accountsLeft) {
                ActivityUtils.startActivity(
                    TaskBottomActivity.createIntent(
                        context = App.context,
                        isChangeLanguage = true,
                        account = suggestedAccount,
                    )
                )
            } else {
                AnalyticsTracker.clearAccount()
                ActivityUtils.startActivity(
                    TaskBottomActivity.createIntent(
                        context = App.context,
                        isReLogin = true,
                        account = suggestedAccount,
                    )
                )
            }

            return response
        }

        private class SwitchEventSender(private val accountViewEntity: AccountView?) {
            suspend fun send() {
                EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountViewEntity))
            }
        }

        /**
         * Delegates to cleanAccountData with the same DAO and account name.
         */
        private suspend fun deleteAccountByAccountEntity(dao: MailDao, account: String) {
            cleanAccountData(dao, account)
        }

    }
}
