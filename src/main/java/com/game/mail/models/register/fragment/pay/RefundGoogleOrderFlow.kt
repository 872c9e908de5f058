/*
 * Saves a Google Play purchase token locally, asks the server to handle it as a refund check, and
 * emits the server's reply to a LiveData scope. The local record is deleted only on success or on
 * one specific code, so any other result keeps it stored. The inner network step also reacts to
 * failures. A 503 opens the maintenance screen. An account error from a failed call deletes the
 * current account, tries to switch to another stored mail account, and then opens a follow-up
 * screen.
 */
package com.game.mail.models.register.fragment.pay

import androidx.lifecycle.LiveDataScope
import mail.api.MailApiClient
import bus.EventBus
import com.game.mail.App
import com.game.mail.models.account.cleanAccountData
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.AccountView
import com.game.mail.room.entity.GoogleOrderEntity
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.MailUtils
import com.game.mail.utils.PreferenceStore
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import event.SwitchAccountEvent
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import text.StringUtils
import analytics.AnalyticsTracker
import service.SyncScheduler
import com.game.mail.net.applyHttpErrorCode
import kotlinx.coroutines.withContext

class RefundGoogleOrderFlow(private val viewModel: GoogleOrderViewModel, private val receipt: String, private val productId: String) {
    suspend operator fun invoke(scope: LiveDataScope<BaseResponse<*>>) {
        val dao = viewModel.accountDao
        // The token is stored before the request, so it stays saved if the request fails.
        val googleOrderEntity = GoogleOrderEntity()
        googleOrderEntity.purchaseToken = receipt
        googleOrderEntity.productId = productId
        dao.insertGoogleOrder(googleOrderEntity)
        // 以下是请求后台
        val result = withContext(Dispatchers.IO) {
            RefundCheckNetFlow(viewModel, receipt, productId)()
        }
        // Any other code leaves the local record in place.
        when (result.error_code) {
            BaseResponse.CODE_SUCCESS -> {
                // 成功，删除本地存储
                dao.deleteGoogleOrders(listOf(receipt))
            }
            702128 -> {
                // 该错误码同样删除本地存储
                dao.deleteGoogleOrders(listOf(receipt))
            }
        }
        // The result is emitted whatever its code.
        scope.emit(result)
    }

    private class RefundCheckNetFlow(private val viewModel: GoogleOrderViewModel, private val receipt: String, private val productId: String) {
        suspend operator fun invoke(): BaseResponse<*> {
            var baseResponse: BaseResponse<*>
            try {
                baseResponse = viewModel.repository.refundGooglePayOrder(receipt, productId)
                // 服务器维护中，显示维护提示
                if (baseResponse.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                    MailUtils.getAppContext().startActivity(TaskBottomActivity.createIntent(MailUtils.getAppContext(), isMaintain = true, maintainTime = baseResponse.message ?: ""))
                }
                return baseResponse
            } catch (e: Exception) {
                baseResponse = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
                // A thrown error becomes a response whose code is the HTTP status, or -1 for a
                // non-HTTP failure; only account errors go on to the cleanup below.
                applyHttpErrorCode(if (e is HttpException) e.code() else -1, baseResponse)
                if (!BaseResponse.accountError(baseResponse.error_code)) {
                    return baseResponse
                }
            }

            val accountView = AccountSession.getCurrentAccount()
            // The uid is read before the current account changes, because it is needed later to
            // cancel that account's sync.
            val uid = accountView.mailAccountEntity?.uid ?: 0L
            val account = AccountSession.getCurrentAccount().accountEntity
            val dao = MailDatabase.getInstance().mailDao()
            val rowCount = dao.deleteAccountById(account.accountId)
            // No deleted row means the account was already gone, so the rest is skipped and the
            // error is returned.
            if (rowCount <= 0) {
                return baseResponse
            }
            var autoLogin = false
            if (account.gameUID > 0) {
                // 移除游戏账号
                val accountLocal = dao.getAccountViewByGameUid(account.gameUID)
                val mailRecord = accountLocal?.mailAccountEntity
                if (accountLocal != null && mailRecord != null) {
                    // The current account's secret is swapped to the game record's secret only
                    // around the push-token deletion, then restored; a failed deletion is ignored.
                    val temp = AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret = mailRecord.secret
                    try {
                        MailApiClient.INSTANCE.deletePushToken(mailRecord.token)
                    } catch (e: Exception) {
                        // ignore
                    }
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret = temp
                }
                dao.deleteMailAccount(account.gameUID)
            }

            withContext(Dispatchers.IO) { cleanAccountData(dao, account.account) }
            // 自动登录到其他
            val accountList = dao.getAllMailAccounts()
            if (accountList.isNotEmpty()) {
                // The first stored account whose view loads and whose switch runs without throwing
                // becomes current; a failure moves on to the next one.
                for (pair in accountList) {
                    try {
                        val accountDetail = dao.getAccountViewByGameUid(pair.uid) ?: continue
                        val parentAccount = accountDetail.accountEntity.parentAccount
                        val baseAccount = accountDetail.accountEntity.account
                        PreferenceStore.put("ACCOUNT_KEY", parentAccount, false)
                        PreferenceStore.put("REAL_ACCOUNT_KEY", baseAccount, false)
                        AccountSession.currentAccount = accountDetail
                        MailSessionManager.createSession(accountDetail.accountEntity)
                        SyncScheduler.schedule(App.context, 0L)
                        AnalyticsTracker.setAccount(baseAccount)
                        withContext(Dispatchers.Main) { SwitchAccountEventSender(accountDetail)() }
                        autoLogin = true
                        break
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
            // The session cache is cleared only when cancelling the old uid's sync returns a
            // non-null value.
            if (SyncScheduler.cancelSync(uid) != null) {
                AccountSession.clearCache()
            }

            val shortAddress = StringUtils.formatAccount(account.account)
            // After a switch, the screen opens with the change-language flag; with no account
            // left, analytics are cleared and the re-login screen opens instead. Both get the
            // shortened old address.
            val intent = if (autoLogin) {
                TaskBottomActivity.createIntent(App.context, isChangeLanguage = true, account = shortAddress)
            } else {
                AnalyticsTracker.clearAccount()
                TaskBottomActivity.createIntent(App.context, isReLogin = true, account = shortAddress)
            }
            ActivityUtils.startActivity(intent)
            // The account-error response is returned even after a successful switch.
            return baseResponse
        }

        private class SwitchAccountEventSender(private val accountView: AccountView) {
            suspend operator fun invoke() {
                EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
            }
        }
    }
}
