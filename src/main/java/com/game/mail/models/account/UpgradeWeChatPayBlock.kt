/*
 * Requests a WeChat-pay upgrade on the IO dispatcher and emits the response into a LiveData scope.
 * A returned response passes through unchanged, but error code 503 also opens the maintenance
 * screen. Any exception is turned into a placeholder response whose error code comes from the HTTP
 * status, or from -1 for other exceptions. If that code counts as an account error, the current
 * account and its mail data are removed locally. The session then switches to the first remaining
 * mail account that has an account view, and a follow-up screen opens in either switch or re-login
 * mode.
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
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils.getAppContext
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import com.game.mail.net.applyHttpErrorCode
import text.StringUtils
import kotlinx.coroutines.withContext

internal suspend fun LiveDataScope<Any?>.upgradeWeChatPay(
    viewModel: AccountViewModel,
    mail_address: String,
    vip_id: Int,
    packageName: String,
) {
    emit(
        withContext(Dispatchers.IO) {
            // Qualified with the package name so that it calls the private overload below rather
            // than this extension of the same name.
            com.game.mail.models.account.upgradeWeChatPay(viewModel, mail_address, vip_id, packageName)
        },
    )
}

private suspend fun upgradeWeChatPay(
    viewModel: AccountViewModel,
    mail_address: String,
    vip_id: Int,
    packageName: String,
): BaseResponse<*> {
    try {
        // A missing mail account yields an empty token, which is still sent.
        val token = AccountSession.currentAccount.mailAccountEntity?.token ?: ""
        return viewModel
            .accountCache
            .upgradeWechat(mail_address, 6, vip_id, packageName, token)
            .also {
                // A 503 opens TaskBottomActivity with the maintenance notice, but not when
                // SystemMaintainActivity is already on top.
                if (it.error_code == 503) {
                    if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                        getAppContext().startActivity(
                            TaskBottomActivity.createIntent(
                                context = getAppContext(),
                                isMaintain = true,
                                maintainTime = it.message ?: "",
                            ),
                        )
                    }
                }
            }
    } catch (e: Exception) {
        // Every exception type ends up here, so the caller always gets a BaseResponse back and
        // never a thrown error.
        return BaseResponse<Any?>(
            data = null,
            common = CommonBean.emptyCommonBean,
        ).also {
            // The code set here decides whether the account cleanup below runs.
            applyHttpErrorCode(if (e is HttpException) e.code() else -1, it)
            if (BaseResponse.accountError(it.error_code)) {
                // Read before the session is replaced below, so cancelSync later targets the
                // removed account's uid.
                val uid = AccountSession.currentAccount.mailAccountEntity?.uid ?: 0L
                val curAccountEntity = AccountSession.currentAccount.accountEntity
                val db = MailDatabase.getInstance().mailDao()
                // Cleanup goes on only if a row was actually deleted, so a second failure for an
                // account that is already gone does nothing more.
                val isDeleteAccount = db.deleteAccountById(curAccountEntity.accountId) > 0
                if (isDeleteAccount) {
                    if (curAccountEntity.gameUID > 0) {
                        val mailAccountEntity =
                            db.getMailAccountByUid(curAccountEntity.gameUID)
                        if (mailAccountEntity != null) {
                            // The session secret is swapped for the stored account's secret around
                            // deletePushToken and then restored; any failure of that call is
                            // ignored so the cleanup still proceeds.
                            val secret = AccountSession.currentAccount.mailAccountEntity?.secret ?: ""
                            AccountSession.currentAccount.mailAccountEntity?.secret = mailAccountEntity.secret
                            try {
                                MailApiClient.INSTANCE.deletePushToken(mailAccountEntity.token)
                            } catch (e: Exception) {
                            }
                            AccountSession.currentAccount.mailAccountEntity?.secret = secret
                        }
                        // Removed whether or not the stored mail account was found.
                        db.deleteMailAccount(curAccountEntity.gameUID)
                    }
                    withContext(Dispatchers.IO) { db.deleteMailsByAccount(curAccountEntity.account) }
                    var hasNextAccount = false
                    // Takes the first mail account that has an account view; a failed lookup is
                    // swallowed and the loop moves on to the next one.
                    val mailAccounts = db.getAllMailAccounts()
                    for (mailAccount in mailAccounts) {
                        try {
                            val accountView = db.getAccountViewByGameUid(mailAccount.uid)
                            if (accountView != null) {

                                val accountEntity = accountView.accountEntity
                                // Preferences and the session are updated before the sync is
                                // scheduled and the event is posted, so both of those see the new
                                // current account.
                                PreferenceStore.put("ACCOUNT_KEY", accountEntity.parentAccount, false)
                                PreferenceStore.put("REAL_ACCOUNT_KEY", accountEntity.account, false)
                                AccountSession.currentAccount = accountView
                                MailSessionManager.createSession(accountEntity)
                                // 账号改变立即请求邮件列表
                                SyncScheduler.schedule(App.context, 0L)
                                AnalyticsTracker.setAccount(accountEntity.account)
                                // The switch event is posted on the Main dispatcher.
                                withContext(Dispatchers.Main) {
                                    EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
                                }
                                hasNextAccount = true
                                break
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // The cache is cleared only when cancelSync returns non-null.
                    if (SyncScheduler.cancelSync(uid) != null) {
                        AccountSession.clearCache()
                    }
                    val account = StringUtils.formatAccount(curAccountEntity.account)
                    // With a next account the screen opens with isChangeLanguage; with none, the
                    // analytics account is cleared first and the screen opens with isReLogin.
                    if (hasNextAccount) {
                        ActivityUtils.startActivity(
                            TaskBottomActivity.createIntent(
                                context = App.context,
                                isChangeLanguage = true,
                                account = account,
                            ),
                        )
                    } else {
                        AnalyticsTracker.clearAccount()
                        ActivityUtils.startActivity(
                            TaskBottomActivity.createIntent(
                                context = App.context,
                                isReLogin = true,
                                account = account,
                            ),
                        )
                    }
                }
            }
        }
    }
}
