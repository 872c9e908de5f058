/*
 * Sends a poke-switch request for one sub-user and delivers a single BaseResponse to a LiveData
 * scope. A successful reply is passed through unchanged, and a 503 reply also opens a maintenance
 * screen. A thrown exception becomes a synthetic error response. If that error is an account
 * error, the current account is deleted, its push token is released and its data is cleaned. The
 * code then switches to the first other stored mail account that still has an account view, and
 * opens either a switched-account screen or a re-login screen.
 */
package com.game.mail.models.niefantuan

import androidx.lifecycle.LiveDataScope
import com.game.mail.App
import com.game.mail.models.account.cleanAccountData
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountView
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import text.StringUtils
import mail.api.MailApiClient
import bus.EventBus
import event.SwitchAccountEvent
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import kotlinx.coroutines.withContext

class RemindMyFriendEmitter(
    private val uid: Int,
    private val viewModel: NieFanTuanViewModel
) {
    /**
     * Runs the whole check on Dispatchers.IO and emits its result exactly once, whether the
     * request succeeded or failed.
     */
    suspend fun emitResult(liveDataScope: LiveDataScope<BaseResponse<*>>) {
        liveDataScope.emit(withContext(Dispatchers.IO) { RemindMyFriendCheckNet(uid, viewModel).checkNet() })
    }

    private class RemindMyFriendCheckNet(
        private val uid: Int,
        private val viewModel: NieFanTuanViewModel
    ) {
        /**
         * Catches every Exception, so callers always get a response object and never a throw.
         */
        suspend fun checkNet(): BaseResponse<*> {
            return try {
                val account = AccountSession.currentAccount.mailAccountEntity?.token
                // With no current token, an empty string is sent instead of failing locally.
                val setSubUserPokeSwitchResponse = viewModel.repository.setSubUserPokeSwitch(uid, account ?: "")
                if (setSubUserPokeSwitchResponse.error_code == 503) {
                    val currentActivity = ActivityUtils.getTopActivity()
                    // The top-activity check keeps a maintenance screen from being launched while
                    // SystemMaintainActivity is already showing.
                    if (currentActivity !is SystemMaintainActivity) {
                        MailUtils.getAppContext().startActivity(
                            TaskBottomActivity.createIntent(
                                MailUtils.getAppContext(), isMaintain = true,
                                maintainTime = setSubUserPokeSwitchResponse.message ?: ""
                            )
                        )
                    }
                }
                setSubUserPokeSwitchResponse
            } catch (th: Exception) {
                // An HTTP failure keeps its status code (a 401 reply gives error_code 401); any
                // other exception, such as a timeout, gives -1.
                val error_code = if (th is HttpException) {
                    th.code()
                } else {
                    -1
                }
                // Data is null and common is the empty bean, so callers can rely only on
                // error_code.
                val baseResponse = BaseResponse<CommonBean?>(data = null, common = CommonBean.emptyCommonBean)
                baseResponse.error_code = error_code
                if (BaseResponse.accountError(baseResponse.error_code)) {
                    val mailAccountEntity = AccountSession.currentAccount.mailAccountEntity
                    // The old uid is read here, before the loop below may replace
                    // AccountSession.currentAccount, so the later cancelSync targets the removed
                    // account.
                    val oldUid = mailAccountEntity?.uid ?: 0L
                    val accountEntity = AccountSession.currentAccount.accountEntity
                    val mailDao = MailDatabase.getInstance().mailDao()
                    // Cleanup, switching and navigation all happen only if a row was actually
                    // deleted; if the delete removes nothing, the error response is returned with
                    // no other effect.
                    if (mailDao.deleteAccountById(accountEntity.accountId) > 0) {
                        if (accountEntity.gameUID > 0) {
                            val oldMailAccount = mailDao.getMailAccountByUid(accountEntity.gameUID)
                            if (oldMailAccount != null) {
                                // the removed account's token is released under its own secret, then the current secret is restored
                                val currentSecret = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                                AccountSession.currentAccount.mailAccountEntity?.secret = oldMailAccount.secret
                                // A failed token deletion is ignored so that restoring the secret
                                // and deleting the mail account still run.
                                try {
                                    MailApiClient.INSTANCE.deletePushToken(oldMailAccount.token)
                                } catch (ex: Exception) {
                                }
                                AccountSession.currentAccount.mailAccountEntity?.secret = currentSecret
                            }
                            mailDao.deleteMailAccount(accountEntity.gameUID)
                        }
                        withContext(Dispatchers.IO) { cleanAccountData(mailDao, accountEntity.account) }
                        var success = false
                        val allMailAccounts = mailDao.getAllMailAccounts()
                        if (allMailAccounts.isNotEmpty()) {
                            // Tries stored mail accounts in order and adopts the first one with an
                            // account view; an exception on one account is swallowed and the next
                            // is tried.
                            for (tempAccount in allMailAccounts) {
                                try {
                                    val accountViewByGameUid = mailDao.getAccountViewByGameUid(tempAccount.uid)
                                    if (accountViewByGameUid != null) {
                                        val tempAccountEntity = accountViewByGameUid.accountEntity
                                        PreferenceStore.put(
                                            "ACCOUNT_KEY",
                                            tempAccountEntity.parentAccount,
                                            false
                                        )
                                        PreferenceStore.put(
                                            "REAL_ACCOUNT_KEY",
                                            tempAccountEntity.account,
                                            false
                                        )
                                        // Session, sync, analytics and the switch event are all
                                        // moved to the new account before success is set.
                                        AccountSession.currentAccount = accountViewByGameUid
                                        MailSessionManager.createSession(tempAccountEntity)
                                        SyncScheduler.schedule(App.context, 0L)
                                        AnalyticsTracker.setAccount(tempAccountEntity.account)
                                        // The switch event is posted from the Main dispatcher.
                                        withContext(Dispatchers.Main) { PostSwitchAccountEvent(accountViewByGameUid).post() }
                                        success = true
                                        break
                                    }
                                } catch (ex: Exception) {
                                }
                            }
                        }
                        // The session cache is cleared only when cancelSync returns a non-null
                        // value.
                        SyncScheduler.cancelSync(oldUid)?.let { // clean cache
                            AccountSession.clearCache()
                        }
                        // Both screens receive the formatted name of the removed account, not of
                        // the account switched to.
                        val normalAccount = StringUtils.formatAccount(accountEntity.account)
                        // If an account was adopted, isChangeLanguage is set; if none was, the
                        // analytics account is cleared and isReLogin is set.
                        val intent = if (success) {
                            TaskBottomActivity.createIntent(App.context, isChangeLanguage = true,
                                account = normalAccount
                            )
                        } else {
                            AnalyticsTracker.clearAccount()
                            TaskBottomActivity.createIntent(App.context, isReLogin = true,
                                account = normalAccount
                            )
                        }
                        ActivityUtils.startActivity(intent)
                    }
                }
                baseResponse
            }
        }

        /**
         * Wraps the chosen account view and publishes it as a SwitchAccountEvent on the
         * "SwitchAccountEvent" bus channel.
         */
        class PostSwitchAccountEvent(val accountView: AccountView) {
            fun post() {
                EventBus.get("SwitchAccountEvent")
                    .post(SwitchAccountEvent(accountView))
            }
        }
    }
}
