/*
 * Cancels the signed-in account through the API on the IO dispatcher and emits the single
 * resulting response into a LiveData scope. A normal response whose error_code is 503 also opens
 * the maintenance notice. When the call throws, an empty response is built with an error code
 * derived from the HTTP status. If that code counts as an account error, the current account is
 * removed locally, the app switches to the first remaining mail account that resolves, and then it
 * shows either an auto-switch notice or a re-login screen. Values from AccountSession's current
 * account are read before that account is replaced.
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
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import analytics.AnalyticsTracker
import service.SyncScheduler
import com.game.mail.net.applyHttpErrorCode
import text.StringUtils
import kotlinx.coroutines.withContext

/**
 * phone, code and countryCode are passed unchanged to cancelAccount, and viewModel only supplies
 * the API object through accountCache.
 */
class DestroyAccountCoroutine(
    private val viewModel: AccountViewModel,
    private val phone: String,
    private val code: String,
    private val countryCode: String
) {

    /**
     * Runs inside a liveData builder: the work happens on IO and exactly one response is emitted
     * back on the caller's context.
     */
    suspend operator fun invoke(emit: LiveDataScope<BaseResponse<*>>) {
        val response =
            withContext(Dispatchers.IO) {
                checkNet()
            }
        emit.emit(response)
    }

    private suspend fun checkNet(): BaseResponse<*> {
        try {
            val api = viewModel.accountCache
            // The token falls back to an empty string when the current account has no mail account
            // entity.
            val deleteToken = AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
            val result =
                api.cancelAccount(phone, code, countryCode, deleteToken)

            val response = result
            // Service under maintenance: show the maintenance notice unless it is already on top
            if (response.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                MailUtils.getAppContext().startActivity(
                    TaskBottomActivity.createIntent(
                        MailUtils.getAppContext(),
                        isMaintain = true,
                        maintainTime = response.message ?: ""
                    )
                )
            }
            return response
        } catch (e: Exception) {
            // Exceptions that are not HttpException pass -1 as the status to applyHttpErrorCode.
            val response = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
            // Fills the error code of the response from the HTTP status
            applyHttpErrorCode(if (e is HttpException) e.code() else -1, response)
            // Only codes accepted by accountError trigger local removal; any other error response
            // is returned unchanged.
            if (!BaseResponse.accountError(response.error_code)) {
                return response
            }

            // The uid is captured now because the switch loop below replaces the current account,
            // and it is needed later for cancelSync.
            val thirdDelAccount = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
            val accountEntity =
                AccountSession.getCurrentAccount().accountEntity
            val dao = MailDatabase.getInstance().mailDao()
            val delRow = dao.deleteAccountById(accountEntity.accountId)
            // If no row was deleted, all cleanup and screen changes are skipped and the error
            // response is returned.
            if (delRow > 0) {
                if (accountEntity.gameUID > 0) {
                    //查询第三方账号
                    val thirdAccountEntity: MailAccountEntity? =
                        dao.getMailAccountByUid(accountEntity.gameUID)
                    thirdAccountEntity?.let {
                        // The active secret is swapped for the third-party account's secret only
                        // for this call, then restored. deletePushToken errors are swallowed, so the
                        // restore always runs.
                        val oldSecret =
                            AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""

                        //替换活跃账号数据为第三方账号
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret =
                            thirdAccountEntity.secret
                        try {
                            MailApiClient.INSTANCE.deletePushToken(thirdAccountEntity.token)
                        } catch (ignored: Exception) {
                        }

                        //还原原先令牌数据
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret = oldSecret
                    }

                    // The linked mail account row is deleted even when no third-party entity was
                    // found.
                    dao.deleteMailAccount(accountEntity.gameUID)

                }
                // Decides which notice screen is shown after cleanup.
                var isSwitchNextAccount = false
                withContext(Dispatchers.IO) {
                    cleanAccountData(dao, accountEntity.account)
                }
                // When gameUID > 0 its mail account was deleted above, so that account is not in
                // this list.
                val accountList = dao.getAllMailAccounts()
                if (accountList.isNotEmpty()) {
                    // The first account whose view resolves and whose switch steps don't throw is
                    // chosen. For example, with [A, B] where A has no view, B is used. An
                    // exception skips to the next account.
                    for (account in accountList) {
                        try {
                            //根据邮箱UID获取邮箱数据
                            val accountView: AccountView =
                                dao.getAccountViewByGameUid(account.uid) ?: continue
                            //找到其中一个有效账号自动切换
                            val nextAccount = accountView.accountEntity
                            PreferenceStore.put(
                                "ACCOUNT_KEY",
                                nextAccount.parentAccount,
                                commit = false
                            )
                            PreferenceStore.put(
                                "REAL_ACCOUNT_KEY",
                                nextAccount.account,
                                commit = false
                            )

                            // From here on, AccountSession refers to the next account, which is
                            // why accountEntity and thirdDelAccount were read earlier.
                            AccountSession.currentAccount = accountView
                            MailSessionManager.createSession(nextAccount)

                            SyncScheduler.schedule(
                                context = App.context,
                                0L
                            )
                            AnalyticsTracker.setAccount(nextAccount.account)

                            // The switch event is posted on the main dispatcher.
                            withContext(Dispatchers.Main) {
                                EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
                            }

                            isSwitchNextAccount = true
                            break
                        } catch (ignored: Exception) {
                            continue
                        }
                    }
                }

                // Sync is cancelled for the removed account's uid, and the session cache is
                // cleared only when cancelSync returns non-null.
                if (SyncScheduler.cancelSync(thirdDelAccount) != null) {
                    AccountSession.clearCache()
                }
                // The removed account's name is formatted for display on whichever notice screen
                // follows.
                val thirdDelAccountName = StringUtils.formatAccount(accountEntity.account)
                if (isSwitchNextAccount) {
                    //有失效账号关联其他账号，需提示是自动切换
                    ActivityUtils.startActivity(
                        TaskBottomActivity.createIntent(
                            App.context,
                            isChangeLanguage = true,
                            account = thirdDelAccountName
                        )
                    )
                } else {
                    // No account could be switched to, so the analytics account is cleared and the
                    // user is sent to re-login.
                    AnalyticsTracker.clearAccount()
                    ActivityUtils.startActivity(
                        TaskBottomActivity.createIntent(
                            App.context,
                            isReLogin = true, account = thirdDelAccountName
                        )
                    )
                }

            }
            // The synthesized error response is returned whether or not cleanup ran.
            return response
        }
    }

}
