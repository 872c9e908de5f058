/*
 * Sends a Google upgrade verification for the current account and emits the response into a
 * LiveData scope. emit runs GoogleUpgradeCheckNet.check on the IO dispatcher. check sends the
 * request with the current mail account's token, opens the maintenance screen on code 503, and
 * turns any exception into an empty response that carries the HTTP code, or -1. Only that fallback
 * response reaches the account-error handling. If BaseResponse.accountError accepts its code,
 * check deletes the current account and its data, switches to the first other stored account it
 * can load, and opens TaskBottomActivity either for that switch or for a new login.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import com.game.mail.App
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.room.MailDatabase
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import service.SyncScheduler
import analytics.AnalyticsTracker
import mail.api.MailApiClient
import bus.EventBus
import text.StringUtils
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import com.game.mail.net.applyHttpErrorCode
import kotlinx.coroutines.withContext

class GoogleUpgradeVerifyEmitter(
    private val viewModel: AccountViewModel,
    private val mailAddress: String,
    private val password: String,
    private val receipt: String,
    private val productId: String,
    private val tradeNo: String
) {
    class GoogleUpgradeCheckNet(
        private val viewModel: AccountViewModel,
        private val mailAddress: String,
        private val password: String,
        private val receipt: String,
        private val productId: String,
        private val tradeNo: String
    ) {
        suspend fun check(): BaseResponse<*> {
            var baseResponse: BaseResponse<*>
            try {
                // If there is no current mail account, or it has no token, an empty string is
                // sent.
                baseResponse = viewModel.accountCache.verifyGoogleUpgrade(
                    mailAddress, password, receipt,
                    productId, tradeNo, 6,
                    AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
                )
                if (baseResponse.error_code == 503) {
                    // Skipped while the maintenance screen is already on top. The response is
                    // still returned, and the message is passed along as the maintenance time.
                    if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                        MailUtils.getAppContext().startActivity(
                            TaskBottomActivity.createIntent(
                                MailUtils.getAppContext(), isMaintain = true, maintainTime = baseResponse.message ?: ""
                            )
                        )
                    }
                }
                // A response that arrives without an exception returns here, so the cleanup below
                // runs only after a failed request.
                return baseResponse
            } catch (e: Exception) {
                baseResponse = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
                // records the failure code on the fallback response
                applyHttpErrorCode(
                    if (e is HttpException) {
                        e.code()
                    } else -1, baseResponse
                )
            }
            if (BaseResponse.accountError(baseResponse.error_code)) {
                // 当前账号不存在，删除
                val userId = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
                val currentAccount = AccountSession.getCurrentAccount().accountEntity
                val mailDao = MailDatabase.getInstance().mailDao()
                var mailDomain = ""
                // All of the cleanup runs only when the delete removed at least one row.
                if (mailDao.deleteAccountById(currentAccount.accountId) > 0) {
                    if (currentAccount.gameUID > 0) {
                        val newLoginAccount = mailDao.getMailAccountByUid(currentAccount.gameUID)
                        newLoginAccount?.let {
                            AccountSession.getCurrentAccount().mailAccountEntity?.secret.let { secret ->
                                mailDomain = secret ?: ""
                            }
                            AccountSession.getCurrentAccount().mailAccountEntity?.secret = it.secret

                            // Errors here are ignored, so the account cleanup continues.
                            try {
                                MailApiClient.INSTANCE.deletePushToken(it.token)
                            } catch (e: Exception) {

                            }
                        }
                        // If no linked mail account row was found, mailDomain is still empty, and
                        // the secret is set to an empty string.
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret = mailDomain
                        mailDao.deleteMailAccount(currentAccount.gameUID)
                    }

                    val accountName = currentAccount.account
                    withContext(Dispatchers.IO) {
                        cleanAccountData(mailDao, accountName)
                    }

                    var nextLoginAccount = false
                    val list = mailDao.getAllMailAccounts()
                    if (list.isNotEmpty()) {
                        // The first mail account, in list order, that resolves to an account view
                        // becomes current. It is stored in preferences, set on the session, given
                        // a new mail session and a sync schedule, and announced on the main
                        // thread. A missing view or any exception moves on to the next account.
                        for (mailAccount in list) {
                            try {
                                val newAccount = mailDao.getAccountViewByGameUid(mailAccount.uid) ?: continue
                                val account = newAccount.accountEntity
                                PreferenceStore.put("ACCOUNT_KEY", account.parentAccount, false)
                                PreferenceStore.put("REAL_ACCOUNT_KEY", account.account, false)
                                AccountSession.currentAccount = newAccount
                                MailSessionManager.createSession(account)
                                SyncScheduler.schedule(App.context, 0L)
                                AnalyticsTracker.setAccount(account.account)
                                withContext(Dispatchers.Main) {
                                    EventBus.get("SwitchAccountEvent")
                                        .post(SwitchAccountEvent(newAccount))
                                }
                                nextLoginAccount = true
                                break
                            } catch (e: Exception) {

                            }
                        }
                    }
                    // The cache is cleared only when cancelling the deleted account's sync returns
                    // a value.
                    if (SyncScheduler.cancelSync(userId) != null) {
                        AccountSession.clearCache()
                    }
                    // A successful switch opens TaskBottomActivity with isChangeLanguage. If no
                    // account could be loaded, the analytics account is cleared and a re-login
                    // screen is opened instead.
                    if (nextLoginAccount) {
                        ActivityUtils.startActivity(
                            TaskBottomActivity.createIntent(
                                App.context, isChangeLanguage = true, account = StringUtils.formatAccount(currentAccount.account)
                            )
                        )
                    } else {
                        AnalyticsTracker.clearAccount()
                        ActivityUtils.startActivity(
                            TaskBottomActivity.createIntent(
                                App.context,
                                isReLogin = true,
                                account = StringUtils.formatAccount(currentAccount.account)
                            )
                        )
                    }
                }
            }
            return baseResponse
        }
    }

    /**
     * The request and the database work run on IO, and only the finished response is emitted.
     */
    suspend fun emit(scope: LiveDataScope<BaseResponse<*>>) {
        scope.emit(
            withContext(Dispatchers.IO) {
                GoogleUpgradeCheckNet(
                    viewModel, mailAddress, password, receipt, productId, tradeNo
                ).check()
            }
        )
    }
}
