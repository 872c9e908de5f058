/*
 * Deletes an account's push token and, when this ends in an account error, removes the current
 * account locally and switches to another one. If the call throws, the result is an empty
 * BaseResponse whose code comes from applyHttpErrorCode. The cleanup deletes the account row, any
 * linked thread mail account and its data. It then makes the first remaining mail account that has
 * an AccountView current. Finally it opens a TaskBottomActivity that either reports the switch or
 * asks for a new login.
 */
package com.game.mail.models.account

import mail.api.MailApiClient
import com.game.mail.App
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils.getAppContext
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import text.StringUtils
import service.SyncScheduler
import analytics.AnalyticsTracker
import com.game.mail.net.applyHttpErrorCode
import kotlinx.coroutines.withContext

class DeleteAccountNetCheck(private val viewModel: AccountViewModel, private val mailAccountEntity: MailAccountEntity) {

    suspend operator fun invoke(): BaseResponse<*> {
        var response: BaseResponse<*>
        try {
            response = viewModel.accountCache.deletePushToken(mailAccountEntity.token)
            //503时若不在维护页面则弹出提示
            if (response.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                // The response message is passed as the maintenance time, with an empty string
                // when it is null.
                getAppContext().startActivity(
                    TaskBottomActivity.createIntent(context = getAppContext(), isMaintain = true, maintainTime = response.message ?: "")
                )
            }
            // Every response that arrives normally returns here, so the account-error cleanup
            // below is reached only after an exception.
            return response
        } catch (e: Exception) {
            response = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
            // Non-HTTP failures pass -1, and the accountError check below sees whatever code
            // applyHttpErrorCode derives from that status.
            applyHttpErrorCode(if (e is HttpException) e.code() else -1, response)
        }

        if (BaseResponse.accountError(response.error_code)) {
            // This is read before any switch, so the later cancelSync targets the deleted
            // account's uid; it is 0 when no mail account is loaded.
            val uid = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
            val accountEntity = AccountSession.currentAccount.accountEntity
            val accountDao = MailDatabase.getInstance().mailDao()
            // Cleanup continues only when a row was actually removed.
            if (accountDao.deleteAccountById(accountEntity.accountId) > 0) {
                //另一个账号如果是线程账号，要处理一次secret
                if (accountEntity.gameUID > 0) {
                    val threadMailAccount = accountDao.getMailAccountByUid(accountEntity.gameUID)
                    if (threadMailAccount != null) {
                        val oldSecret = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                        // The current mail account carries the thread account's secret only while
                        // the thread token is deleted. Exceptions from that call are swallowed, so
                        // the original secret is put back even when the call fails.
                        AccountSession.currentAccount.mailAccountEntity?.secret = threadMailAccount.secret
                        try {
                            MailApiClient.INSTANCE.deletePushToken(threadMailAccount.token)
                        } catch (e: Exception) {
                        }
                        //恢复oldSecret
                        AccountSession.currentAccount.mailAccountEntity?.secret = oldSecret
                    }

                    // This runs whenever gameUID is positive, even if no thread mail account was
                    // found.
                    accountDao.deleteMailAccount(accountEntity.gameUID)
                }

                //在IO线程处理
                val parentAccount = accountEntity.account
                withContext(Dispatchers.IO) {
                    cleanAccountData(accountDao, parentAccount)
                }

                var switchedAccount = false
                accountDao.getAllMailAccounts().apply {
                    if (isEmpty()) {
                        return@apply
                    }

                    //切换到第一个可用的账号，出错时尝试下一个
                    for (threadMail in this) {
                        try {
                            // Candidates without an AccountView are skipped, and any exception
                            // during the switch also falls through to the next candidate.
                            val accountView = accountDao.getAccountViewByGameUid(threadMail.uid) ?: continue
                            val accountEntity = accountView.accountEntity

                            PreferenceStore.put("ACCOUNT_KEY", accountEntity.parentAccount, false)
                            PreferenceStore.put("REAL_ACCOUNT_KEY", accountEntity.account, false)

                            AccountSession.currentAccount = accountView
                            MailSessionManager.createSession(accountEntity)
                            SyncScheduler.schedule(App.context, 0)
                            AnalyticsTracker.setAccount(accountEntity.account)

                            // The event is posted on the main dispatcher, and the switch counts as
                            // successful only once that post completes.
                            withContext(Dispatchers.Main) {
                                //通知切换账号
                                HasNextAccountSwitchEventPoster(accountView)()
                            }
                            switchedAccount = true
                            break
                        } catch (e: Exception) {
                        }
                    }
                }

                //存在该uid的记录时清理
                if (SyncScheduler.cancelSync(uid) != null) {
                    AccountSession.clearCache()
                }

                // accountEntity here is still the deleted account, because the loop's variable of
                // the same name is scoped to its try block.
                val displayAccount = StringUtils.formatAccount(accountEntity.account)
                // After a successful switch the task screen opens in change-language mode. With no
                // usable account left, analytics is cleared and the screen asks for a re-login.
                val taskIntent = if (switchedAccount) {
                    TaskBottomActivity.createIntent(context = App.context, isChangeLanguage = true, account = displayAccount)
                } else {
                    AnalyticsTracker.clearAccount()
                    TaskBottomActivity.createIntent(context = App.context, isReLogin = true, account = displayAccount)
                }
                ActivityUtils.startActivity(taskIntent)
            }
        }
        // On the cleanup path, the response returned is the one built in the catch block.
        return response
    }
}
