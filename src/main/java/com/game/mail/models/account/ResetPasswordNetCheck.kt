/*
 * Sends a password reset through the account cache and returns the server response; error code 503
 * also opens the maintenance page. When the call throws, an error response is built from the HTTP
 * status. If that status is an account error, the current account is logged out: its account row,
 * mail account, push token and local data are deleted. The first remaining mail account that has
 * an account view then becomes current. A restart page is opened after a switch, and a re-login
 * page when no account could be used.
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
import com.game.mail.room.entity.AccountView
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import com.game.mail.net.applyHttpErrorCode
import text.StringUtils
import kotlinx.coroutines.withContext

suspend fun resetPasswordNetCheck(
    accountViewModel: AccountViewModel,
    address: String,
    countryCode: String,
    mobile: String,
    code: String,
    password: String
): BaseResponse<*> {
    var oldGameUid=0L
    var secret=""
    return try {
        val backData = accountViewModel.accountCache.resetPassword(
            address,
            countryCode,
            mobile,
            code,
            password
        )
        // A null error code means success, so the response is returned without the maintenance
        // check.
        val error_code = backData.error_code ?: return backData
        if (error_code == 503) {
            // The maintenance page starts only when SystemMaintainActivity is not already on top,
            // so repeated 503 responses don't stack pages; the response message is passed as the
            // maintenance time.
            if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                MailUtils.getAppContext().startActivity(
                    TaskBottomActivity.createIntent(
                        MailUtils.getAppContext(),
                        isMaintain = true,
                        maintainTime = backData.message ?: ""
                    )
                )
            }
        }
        backData
    } catch (e: Exception) {
        // Fallback response with no data; applyHttpErrorCode fills its error code from the HTTP
        // status, or from -1 when the exception is not an HttpException.
        val backData = BaseResponse<Any?>(
            data = null,
            common = CommonBean.emptyCommonBean
        )
        applyHttpErrorCode((e as? HttpException)?.code()?:-1, backData)
        // Only account errors trigger the logout below; any other failure just returns the filled
        // response.
        if(BaseResponse.accountError(backData.error_code)){
            val account = AccountSession.getCurrentAccount()
            // Taken before any local data is deleted, because SyncScheduler.cancelSync uses it below; 0
            // when there is no mail account entity.
            oldGameUid=account.mailAccountEntity?.uid ?: 0L

            val accountInfo: AccountEntity = AccountSession.getCurrentAccount().accountEntity
            val accountDao = MailDatabase.getInstance().mailDao()
            val count = accountDao.deleteAccountById(
                accountInfo.accountId
            )
            // When no account row was deleted, nothing is cleaned or switched, and backData is
            // still returned.
            if (count > 0) { //有邮箱信息
                // A game UID of 0 or less skips the push-token and mail-account deletion.
                if (accountInfo.gameUID > 0) {
                    val accountEntity: MailAccountEntity? = accountDao.getMailAccountByUid(accountInfo.gameUID)
                    if (accountEntity!==null) {
                        // The session's secret is swapped for the removed account's secret only
                        // for the deletePushToken call, then put back; a failing call is ignored.
                        secret= AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret =
                            accountEntity.secret
                        try {
                            MailApiClient.INSTANCE.deletePushToken(accountEntity.token)
                        } catch (_: Exception) {
                        }
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret =
                            secret // 恢复原来的secret
                    }

                    accountDao.deleteMailAccount(accountInfo.gameUID)
                }


                // cleanAccountData catches its own exceptions, so a partial clean does not stop
                // the account switch below.
                withContext(Dispatchers.IO){
                    cleanAccountData(accountDao,accountInfo.account)
                }

                var isLog=false
                // Accounts are tried in the order the DAO returns them; one with no account view,
                // or whose setup throws, is skipped.
                val listMail= accountDao.getAllMailAccounts()
                // 切换到第一个仍可用的账户
                for (mailAccount in listMail) {
                    try {

                        val accountView: AccountView? = accountDao.getAccountViewByGameUid(mailAccount.uid)
                        if (accountView!==null) {
                            val accountInfo = accountView.accountEntity
                            // Preferences, session, sync and analytics are pointed at the new
                            // account before the switch event is posted on the main thread.
                            PreferenceStore.put(
                                "ACCOUNT_KEY",
                                accountInfo.parentAccount,
                                false
                            )
                            PreferenceStore.put("REAL_ACCOUNT_KEY", accountInfo.account, false)
                            AccountSession.currentAccount = accountView
                            MailSessionManager.createSession(accountInfo)
                            SyncScheduler.schedule(App.context, 0L)
                            AnalyticsTracker.setAccount(accountInfo.account)
                            withContext(Dispatchers.Main){
                                SwitchAccountPost(accountView)
                            }
                            // isLog picks the page shown below: the restart after a switch, the
                            // re-login page when no account could be used.
                            isLog=true
                            break
                        }
                    } catch (_: Exception) {
                    }
                }
                // Sync for the removed account is cancelled with the UID saved earlier; the cache
                // is cleared only when cancelSync returns non-null.
                if (SyncScheduler.cancelSync(oldGameUid) != null) {
                    AccountSession.clearCache()
                }
                if (!isLog){
                    val wd= StringUtils.formatAccount(accountInfo.account)
                    AnalyticsTracker.clearAccount()
                    ActivityUtils.startActivity(
                        TaskBottomActivity.createIntent(
                            App.context,
                            isReLogin = true,
                            account=wd
                        )
                    )
                }else{
                    // Both pages get the removed account, formatted by StringUtils.formatAccount,
                    // not the account switched to.
                    val wd= StringUtils.formatAccount(accountInfo.account)
                    ActivityUtils.startActivity(
                        TaskBottomActivity.createIntent(
                            App.context,
                            isChangeLanguage=true,
                            account=wd
                        )
                    )
                }
            }
        }
        // The error response is also returned after logout, so the caller still sees the account
        // error.
        backData

    }


}
