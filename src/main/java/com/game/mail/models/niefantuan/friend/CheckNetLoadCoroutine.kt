/*
 * Fetches one page of the user's family or friend list with the current account's token and turns
 * any failure into an error response instead of throwing. On a 503 reply it opens the maintenance
 * task screen unless a maintenance activity is already on top. When a failure maps to an account
 * error, it deletes the account and its stored mail account, clears its data and switches to the
 * first remaining account that loads. Depending on whether a switch happened, it then opens the
 * task screen either with the account's name or in re-login mode.
 */
package com.game.mail.models.niefantuan.friend

import com.game.mail.net.applyHttpErrorCode
import androidx.paging.PagingSource
import mail.api.MailApiClient
import bus.EventBus
import com.game.mail.App
import com.game.mail.models.account.cleanAccountData
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.net.response.NieFanTuanFriendBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountView
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import event.SwitchAccountEvent
import text.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.mail.core.MailSessionManager
import app.mail.core.AccountSession
import analytics.AnalyticsTracker
import service.SyncScheduler

class CheckNetLoadCoroutine(private val source: NieFanTuanFriendSource,
                            private val params: PagingSource.LoadParams<Int>,
                            private val key: Int) {

    suspend fun invokeSuspend(): BaseResponse<out NieFanTuanFriendBean?> {
        return try {
            val token = AccountSession.currentAccount.mailAccountEntity?.token ?: ""
            // A negative key means the first page, so the initial key of -1 from the paging source
            // is sent as offset 0, while 40 is sent unchanged.
            val needKey = if (key < 0) 0 else key
            val response = source.apiService.getMyFamily(params.loadSize, needKey, token)
            // 503: the server is under maintenance
            if (response.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                MailUtils.getAppContext().startActivity(
                    TaskBottomActivity.createIntent(MailUtils.getAppContext(), isMaintain = true,
                        maintainTime = response.message ?: ""))
            }
            response
        } catch (e: Exception) {
            // Only HTTP failures carry a status code; network or parsing errors become -1, which
            // goes through the same error-code mapping.
            val errorCode = if (e is HttpException) {
                e.code()
            } else {
                -1
            }
            // The response starts with no data, so callers always see a failed page even after an
            // account switch below.
            val resp = BaseResponse<NieFanTuanFriendBean?>(data = null, common = CommonBean.emptyCommonBean)
            applyHttpErrorCode(errorCode, resp)
            // The current account is no longer valid: remove it and switch to another stored account, if any
            if(BaseResponse.accountError(resp.error_code)) {
                val mailAccount = AccountSession.currentAccount.mailAccountEntity
                val mailAccountId = mailAccount?.uid ?: 0L
                val accountEntity = AccountSession.currentAccount.accountEntity
                val accountId = accountEntity.accountId
                val mailDao = MailDatabase.getInstance().mailDao()

                // Cleanup only runs when the account's row was still there to delete.
                val count = mailDao.deleteAccountById(accountId)
                if(count > 0) {
                    val gameUid = accountEntity.gameUID
                    // A game UID of 0 or less means no linked mail account is stored, so that
                    // account's push token and row are not touched.
                    if(gameUid > 0L) {
                        val mailAccount = mailDao.getMailAccountByUid(gameUid)
                        if(mailAccount != null) {
                            // The current account's secret is swapped for the stored account's
                            // secret only for the push token call, then put back whether that call
                            // fails or not.
                            val secretBackup = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                            AccountSession.currentAccount.mailAccountEntity?.secret = mailAccount.secret

                            try {
                                MailApiClient.INSTANCE.deletePushToken(mailAccount.token)
                            } catch (ignored: Exception) {
                                // failure is ignored, the secret is restored below
                            }

                            AccountSession.currentAccount.mailAccountEntity?.secret = secretBackup
                        }
                        mailDao.deleteMailAccount(gameUid)
                    }

                    // Local data for the removed account is cleared on the IO dispatcher before
                    // any other account is picked.
                    withContext(Dispatchers.IO) { cleanAccountData(mailDao, accountEntity.account) }

                    var hasNextAccount = false
                    // Accounts are tried in the order the DAO returns them; one without an account
                    // view, or one whose switch throws, is skipped and the next is tried.
                    for (item in mailDao.getAllMailAccounts()) {
                        try {
                            val view = mailDao.getAccountViewByGameUid(item.uid) ?: continue
                            val nextAccount = view.accountEntity
                            PreferenceStore.put("ACCOUNT_KEY", nextAccount.parentAccount, false)
                            PreferenceStore.put("REAL_ACCOUNT_KEY", nextAccount.account, false)
                            AccountSession.currentAccount = view
                            MailSessionManager.createSession(nextAccount)
                            SyncScheduler.schedule(App.context, 0L)
                            AnalyticsTracker.setAccount(nextAccount.account)
                            // The switch event is posted on the main thread after the preferences,
                            // session, sync schedule and analytics already point to the new
                            // account.
                            withContext(Dispatchers.Main) {
                                SwitchAccountCoroutine(view).invokeSuspend()
                            }
                        } catch (ignored: Exception) {
                            continue
                        }
                        // Reached only when every switch step for this account finished, so the
                        // first account that works ends the loop.
                        hasNextAccount = true
                        break
                    }

                    // The cached session is cleared only when a sync job for the removed mail
                    // account was actually cancelled.
                    if (SyncScheduler.cancelSync(mailAccountId) != null) {
                        AccountSession.clearCache()
                    }
                    val accountName = StringUtils.formatAccount(accountEntity.account)
                    // With another account in use, the task screen opens in language-change mode;
                    // with none left, analytics forget the account and the screen asks for a new
                    // login.
                    if (hasNextAccount) {
                        ActivityUtils.startActivity(
                            TaskBottomActivity.createIntent(App.context, isChangeLanguage = true, account = accountName))
                    } else {
                        AnalyticsTracker.clearAccount()
                        ActivityUtils.startActivity(
                            TaskBottomActivity.createIntent(App.context, isReLogin = true, account = accountName))
                    }
                }
            }
            resp
        }
    }

    /**
     * Posts the switch event for the chosen account view on the shared event bus so listeners can
     * reload.
     */
    private class SwitchAccountCoroutine(val accountView: AccountView) {
        suspend fun invokeSuspend() {
            EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
        }
    }
}
