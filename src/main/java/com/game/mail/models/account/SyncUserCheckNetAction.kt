/*
 * Syncs the user for a token and, if the call throws with an account-error code, removes the
 * current account and moves to another stored account or to re-login. Any response that arrives,
 * including the 503 maintenance case, is returned at once. Cleanup deletes the account row, its
 * linked mail account and its local data, then tries stored mail accounts in turn as the new
 * session, opens a task screen and returns the synthesized error.
 */
package com.game.mail.models.account

import mail.api.MailApiClient
import com.game.mail.App
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountEntity
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import text.StringUtils
import kotlinx.coroutines.withContext

suspend fun AccountViewModel.syncUserCheckNetAction(token: String): BaseResponse<*> {
    var error:BaseResponse<*>

    var result: BaseResponse<*>
    var uid: Long = 0
    var accountEntity: AccountEntity
    try {
        result = accountCache.syncUser(token)
        val responseError = result.error_code
        // Server maintenance: show the notice unless the maintenance screen is already open
        if (responseError != null && responseError.toInt() == 503) {
            if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                MailUtils.getAppContext().startActivity(
                    TaskBottomActivity.createIntent(
                        MailUtils.getAppContext(),
                        maintainTime = result.message.orEmpty(),
                        isMaintain = true
                    )
                )
            }
        }
        return result
    } catch (e: Exception) {
        error = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
        // HTTP failures keep their status code (a 500 yields 500); any other exception gets -1.
        error.error_code = when (e) {
            is HttpException -> e.code()
            else -> -1
        }
    }

    var fallbackLoginNeeded = false

    // Errors that are not account errors are returned untouched, leaving the session as it is.
    if (!BaseResponse.accountError(error.error_code)) return error

    // The account was rejected: drop it locally and switch to another stored account if one is left
    uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L

    accountEntity = AccountSession.getCurrentAccount().accountEntity

    val accountDao = MailDatabase.getInstance().mailDao()
    val item = accountDao.deleteAccountById(accountEntity.accountId)
    // If no row was deleted there is nothing to clean up, so session and screens stay unchanged.
    if (item <= 0) return error

    if(accountEntity.gameUID > 0) {
        val mailAccountEntityDb = accountDao.getMailAccountByUid(accountEntity.gameUID)
        if (mailAccountEntityDb != null) {
            // The current secret is swapped for the stored one only around the push-token
            // deletion, then restored; a failed deletion is ignored.
            val secretHolder = AccountSession.getCurrentAccount().mailAccountEntity?.secret.orEmpty()
            AccountSession.getCurrentAccount().mailAccountEntity?.secret = mailAccountEntityDb.secret
            try {
                MailApiClient.INSTANCE.deletePushToken(mailAccountEntityDb.token)
            } catch (_: Exception) {
            }
            AccountSession.getCurrentAccount().mailAccountEntity?.secret = secretHolder
        }

        accountDao.deleteMailAccount(accountEntity.gameUID)
    }

    val accountDB = accountEntity.account
    // Local data for the removed account is cleared on the IO dispatcher before a replacement is
    // chosen.
    withContext(Dispatchers.IO) {
        cleanAccountData(accountDao, accountDB)
    }

    val accountEntityList = accountDao.getAllMailAccounts()

    if(accountEntityList.isNotEmpty()) {
        // The first stored mail account with a matching account view becomes the session:
        // preferences, session, sync and analytics switch to it, and the event is posted on the
        // main thread. An exception moves on to the next candidate.
        for (entity in accountEntityList) {
            try {
                val accountView = accountDao.getAccountViewByGameUid(entity.uid) ?: continue
                val accountEntityDb = accountView.accountEntity
                PreferenceStore.put("ACCOUNT_KEY", accountEntityDb.parentAccount, false)
                PreferenceStore.put("REAL_ACCOUNT_KEY", accountEntityDb.account, false)
                AccountSession.currentAccount = accountView
                MailSessionManager.createSession(accountEntityDb)
                SyncScheduler.schedule(App.context, 0L)
                AnalyticsTracker.setAccount(accountEntityDb.account)

                withContext(Dispatchers.Main) {
                    postSwitchAccountEvent(accountView)
                }

                fallbackLoginNeeded = true
                break
            } catch (_: Exception) {
            }
        }
    }

    // The session cache is cleared only if cancelling the removed uid's sync returned something.
    if (SyncScheduler.cancelSync(uid) != null) {
        AccountSession.clearCache()
    }

    val safeAccount = StringUtils.formatAccount(accountEntity.account)
    // A switched account gets the screen flagged isChangeLanguage; with none left, analytics is
    // cleared and re-login requested.
    if (fallbackLoginNeeded) {
        ActivityUtils.startActivity(
            TaskBottomActivity.createIntent(
                App.context,
                isChangeLanguage = true,
                account = safeAccount
            )
        )
    } else {
        AnalyticsTracker.clearAccount()
        ActivityUtils.startActivity(
            TaskBottomActivity.createIntent(
                App.context,
                isReLogin = true,
                account = safeAccount
            )
        )
    }
    return error
}
