/*
 * Sets a switch on or off on the server and mirrors the outcome locally. The outer invoke turns
 * the Boolean into 1 or 0, runs CheckNetSwitchScope on the IO dispatcher, and writes the value to
 * the DAO and the session entity only on success; it emits the response either way.
 * CheckNetSwitchScope sends the request with the session token and opens a maintenance screen on
 * code 503. When the request throws and the mapped code counts as an account error, it deletes the
 * current account, then moves the session to the first other usable mail account or sends the user
 * to log in again.
 */
package com.game.mail.models.account

import androidx.lifecycle.LiveDataScope
import mail.api.MailApiClient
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
import event.SwitchAccountEvent
import bus.EventBus
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import text.StringUtils
import com.game.mail.net.applyHttpErrorCode
import kotlinx.coroutines.withContext

class SwitchSageLoginScope(private val isOpen: Boolean, private val viewModel: AccountViewModel) {

    suspend fun invoke(scope: LiveDataScope<BaseResponse<*>>) {
        // The server and the DAO both take the flag as an int: 1 for on, 0 for off.
        val isOpenInt = if (isOpen) 1 else 0
        val result = withContext(Dispatchers.IO) {
            CheckNetSwitchScope(
                isOpenInt, viewModel
            ).invoke()
        }
        // Local state changes only on success, so a failed call leaves the old value in place
        // while the error still reaches the observer.
        if (result.error_code == BaseResponse.CODE_SUCCESS) {
            // With no mail account in the session, the DAO update runs with uid -1.
            val uid = AccountSession.currentAccount.mailAccountEntity?.uid ?: -1L
            viewModel.accountDao.updateSafeSwitch(isOpenInt, uid)
            AccountSession.currentAccount.mailAccountEntity?.safeSwitch = isOpenInt
        }
        scope.emit(result)
    }

    class CheckNetSwitchScope(
        private val openInt: Int,
        private val viewModel: AccountViewModel
    ) {
        suspend fun invoke(): BaseResponse<*> {
            return try {
                // A missing entity or token gives an empty token, and the request is still sent.
                val token = AccountSession.currentAccount.mailAccountEntity?.token.orEmpty()
                val result = viewModel.accountCache.setSafeSwitch(openInt, token)
                when (result.error_code) {
                    503 -> {
                        // This guard keeps a second maintenance screen from opening over one
                        // already on top. The result is returned unchanged afterwards.
                        if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                            MailUtils.getAppContext().run {
                                this.startActivity(
                                    TaskBottomActivity.createIntent(
                                        MailUtils.getAppContext(),
                                        isMaintain = true,
                                        maintainTime = result.message ?: ""
                                    )
                                )
                            }
                        }
                    }

                    else -> {}
                }

                result
            } catch (e: Exception) {
                // A thrown call becomes an empty response. applyHttpErrorCode fills in its code
                // from the HTTP status, or from -1 for any non-HTTP failure.
                val result = BaseResponse<Any?>(
                    data = null,
                    common = CommonBean.emptyCommonBean
                )
                applyHttpErrorCode(
                    if (e is HttpException) e.code() else -1,
                    result
                )
                // Only account errors start the removal below. Any other error just returns the
                // filled response.
                if (BaseResponse.accountError(result.error_code)) {
                    // The uid is captured before the session can switch, so the sync cancel below
                    // targets the removed account. It falls back to 0.
                    val uid = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
                    val accountEntity = AccountSession.currentAccount.accountEntity
                    val mailDao = MailDatabase.getInstance().mailDao()
                    val deleteCount = mailDao.deleteAccountById(accountEntity.accountId)
                    // Cleanup goes on only if a row was actually deleted; if the account was
                    // already gone, nothing else happens.
                    if (deleteCount > 0) {
                        var parentAccount = ""
                        // delete the relative mail account
                        if (accountEntity.gameUID > 0) {
                            val mailAccountEntity =
                                mailDao.getMailAccountByUid(accountEntity.gameUID)
                            if (mailAccountEntity != null) {
                                // The linked account's secret is swapped into the session around
                                // the push-token call and restored afterwards. A failure of that
                                // call is swallowed so the deletion still goes ahead.
                                parentAccount =
                                    AccountSession.currentAccount.mailAccountEntity?.secret.orEmpty()
                                AccountSession.currentAccount.mailAccountEntity?.secret =
                                    mailAccountEntity.secret
                                try {
                                    MailApiClient.INSTANCE.deletePushToken(mailAccountEntity.token)
                                } catch (e: Exception) {
                                }
                                AccountSession.currentAccount.mailAccountEntity?.secret = parentAccount
                            }
                            // The mail account row is deleted whether or not it was found above.
                            mailDao.deleteMailAccount(accountEntity.gameUID)
                        }

                        withContext(Dispatchers.IO) { cleanAccountData(mailDao, accountEntity.account) }

                        // The list is read after the deletions, so the removed account cannot be
                        // picked as the next one.
                        val allMailAccounts = mailDao.getAllMailAccounts()
                        var hasOtherAccount = false
                        if (allMailAccounts.isNotEmpty()) {
                            // The first mail account with an account view wins. Accounts without a
                            // view are skipped, and an exception moves on to the next candidate.
                            for (mailAccountEntity in allMailAccounts) {
                                try {
                                    val accountView = mailDao.getAccountViewByGameUid(
                                        mailAccountEntity.uid
                                    ) ?: continue
                                    val nextAccountEntity = accountView.accountEntity
                                    // switch to other account
                                    PreferenceStore.put(
                                        "ACCOUNT_KEY", nextAccountEntity.parentAccount, false
                                    )
                                    PreferenceStore.put(
                                        "REAL_ACCOUNT_KEY",
                                        nextAccountEntity.account,
                                        false
                                    )
                                    // The session, mail session, sync schedule (delay 0) and
                                    // analytics all point at the new account before the switch
                                    // event is posted.
                                    AccountSession.currentAccount = accountView
                                    MailSessionManager.createSession(nextAccountEntity)
                                    SyncScheduler.schedule(
                                        App.context,
                                        0
                                    )
                                    AnalyticsTracker.setAccount(nextAccountEntity.account)
                                    withContext(Dispatchers.Main) {
                                        SwitchAccountEventScope(accountView).invoke()
                                    }
                                    hasOtherAccount = true
                                    break
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // Sync for the removed uid is cancelled. The session cache is cleared only
                        // when cancelSync returns non-null.
                        if (SyncScheduler.cancelSync(uid) != null) {
                            AccountSession.clearCache()
                        }
                        // The removed account's normalized name is passed to the next screen in
                        // both branches.
                        val normalizedAccount =
                            StringUtils.formatAccount(accountEntity.account)

                        // If another account took over, TaskBottomActivity opens with
                        // isChangeLanguage. Otherwise analytics is cleared and it opens with
                        // isReLogin.
                        if (hasOtherAccount) {
                            ActivityUtils.startActivity(
                                TaskBottomActivity.createIntent(
                                    App.context,
                                    isChangeLanguage = true,
                                    account = normalizedAccount
                                )
                            )
                        } else {
                            AnalyticsTracker.clearAccount()
                            ActivityUtils.startActivity(
                                TaskBottomActivity.createIntent(
                                    App.context,
                                    isReLogin = true,
                                    account = normalizedAccount
                                )
                            )
                        }
                    }
                }
                // Every exception path returns this response carrying the mapped error code.
                result
            }
        }

        /**
         * Wraps the chosen account view in a SwitchAccountEvent posted on the "SwitchAccountEvent"
         * bus channel. It is called on the Main dispatcher above.
         */
        class SwitchAccountEventScope(private val accountView: AccountView) {
            suspend fun invoke() {
                EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
            }
        }
    }
}
