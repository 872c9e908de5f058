/*
 * Sends an account request through the view model's accountCache and handles its failure. run
 * picks the request by whether the current mail account holds a token and opens a maintenance
 * screen on error code 503; any exception goes to handleFailure. On an account error,
 * handleFailure deletes the current account, switches AccountSession to another stored mail
 * account when one qualifies, and opens TaskBottomActivity for a language change or a re-login.
 */
package com.game.mail.models.account

import mail.api.MailApiClient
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
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import text.StringUtils
import kotlinx.coroutines.withContext

internal class ReceiveMailCheckNetBlock(
    private val viewModel: AccountViewModel,
    private val address: String,
    private val password: String,
    private val inviteCode: String
) {
    suspend fun run(): BaseResponse<*> {
        return try {
            val token = AccountSession.getCurrentAccount().mailAccountEntity?.token
            // An empty or missing token selects useCode0; otherwise useCode1 also gets the token,
            // re-read from the session.
            val response =
                if (token.isNullOrEmpty()) viewModel.accountCache.useCode0(address, password, inviteCode)
                else viewModel.accountCache.useCode1(
                    address, password, inviteCode,
                    AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
                )
            // The screen opens only when SystemMaintainActivity is not already on top, and the
            // response is returned either way.
            if (response.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                MailUtils.getAppContext().startActivity(
                    TaskBottomActivity.createIntent(
                        MailUtils.getAppContext(), isMaintain = true,
                        maintainTime = response.message ?: ""
                    )
                )
            }
            response
        } catch (e: Exception) {
            handleFailure(e)
        }
    }

    private suspend fun handleFailure(e: Exception): BaseResponse<Any?> {
        val baseResponse = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
        // Non-HTTP exceptions give -1; an HTTP failure gives its status code.
        val errorCode = if (e is HttpException) e.code() else -1
        // The code is written into the returned response before the check; when accountError says
        // no, nothing is deleted.
        if (!BaseResponse.accountError(errorCode.also { baseResponse.error_code = it })) return baseResponse

        // Read before the session switches below, so cancelSync targets the removed mail account,
        // or 0 without one.
        val mailAccountId = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
        val accountEntity = AccountSession.getCurrentAccount().accountEntity
        val db = MailDatabase.getInstance()
        val dao = db.mailDao()

        // Remove the current account; stop if no row was removed.
        val rows = dao.deleteAccountById(accountEntity.accountId)
        if (rows <= 0) return baseResponse

        // For a game account, call the API with the linked mail account's token and secret,
        // then delete that mail account.
        var switched = false
        if (accountEntity.gameUID > 0L) {
            val parentMail = dao.getMailAccountByUid(accountEntity.gameUID)
            if (parentMail != null) {
                // The session secret is swapped for the parent's only around the push-token call;
                // a failing call is swallowed, so the restore still runs.
                val backupSecret = AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""
                AccountSession.getCurrentAccount().mailAccountEntity?.secret = parentMail.secret
                try {
                    MailApiClient.INSTANCE.deletePushToken(parentMail.token)
                } catch (_: Exception) {
                }
                AccountSession.getCurrentAccount().mailAccountEntity?.secret = backupSecret
            }
            dao.deleteMailAccount(accountEntity.gameUID)
        }

        val account = accountEntity.account
        // cleanAccountData gets the removed account's name and runs on the IO dispatcher.
        withContext(Dispatchers.IO) { cleanAccountData(dao, account) }

        // Switch to the first remaining mail account that still has an account view.
        val allMail = dao.getAllMailAccounts()
        if (allMail.isNotEmpty()) {
            for (first in allMail) {
                try {
                    // Mail accounts without an account view are skipped and a failed switch tries
                    // the next one; the first success sets switched and stops.
                    val entity = dao.getAccountViewByGameUid(first.uid) ?: continue
                    val parent = entity.accountEntity
                    PreferenceStore.put("ACCOUNT_KEY", parent.parentAccount, false)
                    PreferenceStore.put("REAL_ACCOUNT_KEY", parent.account, false)
                    AccountSession.currentAccount = entity
                    MailSessionManager.createSession(parent)
                    SyncScheduler.schedule(App.context, 0L)
                    AnalyticsTracker.setAccount(parent.account)
                    withContext(Dispatchers.Main) { SwitchAccountEventBlock(entity).run() }
                    switched = true
                    break
                } catch (e: Exception) {
                }
            }
        }
        // The cache is cleared only when cancelSync returns non-null.
        SyncScheduler.cancelSync(mailAccountId)?.let { AccountSession.clearCache() }
        val targetAccount = StringUtils.formatAccount(accountEntity.account)
        // After a successful switch the screen opens in language-change mode; with no switch,
        // analytics drops the account and the screen asks for a re-login.
        val intent = if (switched) {
            TaskBottomActivity.createIntent(
                App.context, isChangeLanguage = true, account = targetAccount
            )
        } else {
            AnalyticsTracker.clearAccount()
            TaskBottomActivity.createIntent(
                App.context, isReLogin = true, account = targetAccount
            )
        }
        ActivityUtils.startActivity(intent)
        return baseResponse
    }
}
