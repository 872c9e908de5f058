/*
 * Refunds stored Google purchases through the mail backend and, when a failed call yields an
 * account error, removes the current account. refundAllOrder reads every saved order, sends each
 * one through refundOrderCheckNet in turn, and drops the local record when the reply allows it.
 * refundOrderCheckNet returns the backend reply directly and only reaches its account-error
 * handling when the call threw. That handling deletes the account, clears its data, then either
 * switches to a remaining mail account or opens a re-login screen. refundGoogleOrder runs one
 * receipt through RefundGoogleOrderFlow and exposes the outcome as LiveData.
 */
package com.game.mail.models.register.fragment.pay

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import mail.api.MailApiClient
import bus.EventBus
import com.game.mail.App
import com.game.mail.models.account.cleanAccountData
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.GoogleOrderEntity
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.MailUtils.getAppContext
import com.game.mail.viewmodel.BaseViewModel
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import event.SwitchAccountEvent
import text.StringUtils
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleOrderViewModel : BaseViewModel() {

    /**
     * Resolved on first use. The push-token call further down uses MailApiClient.INSTANCE directly
     * instead.
     */
    val repository by lazy { MailApiClient.INSTANCE }

    fun refundAllOrder() {
        viewModelScope.launch(Dispatchers.IO) {
            // Orders are handled one after another in list order, and each waits for its own reply
            // before the next is sent.
            val allGoogleOrders = accountDao.getAllGoogleOrders()
            for (googleOrderEntity in allGoogleOrders) {
                val response = withContext(Dispatchers.IO) {
                    refundOrderCheckNet(googleOrderEntity)
                }
                // Any other non-success code keeps the record, so a later call sends that order
                // again.
                if (response.error_code != BaseResponse.CODE_SUCCESS) {
                    val errorCode = response.error_code
                    if (errorCode != null && errorCode == 702128) {
                        accountDao.deleteGoogleOrders(listOf(googleOrderEntity.purchaseToken))
                    }
                } else {
                    accountDao.deleteGoogleOrders(listOf(googleOrderEntity.purchaseToken))
                }
            }
        }
    }

    private suspend fun refundOrderCheckNet(googleOrderEntity: GoogleOrderEntity): BaseResponse<*> {
        // The return inside the try leaves the function with the backend reply, so the code after
        // the catch runs only for a response built from an exception.
        val response = try {
            val result = repository.refundGooglePayOrder(
                googleOrderEntity.purchaseToken,
                googleOrderEntity.productId
            )
            //系统维护时弹出提示
            if (result.error_code == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                // The maintenance screen is not opened when SystemMaintainActivity is already on
                // top. A null message becomes an empty maintenance time.
                getAppContext().startActivity(
                    TaskBottomActivity.createIntent(
                        context = getAppContext(),
                        isMaintain = true,
                        maintainTime = result.message ?: ""
                    )
                )
            }
            return result
        } catch (th: Exception) {
            // An HttpException with status 401 gives error_code 401, and any other exception gives
            // -1.
            val http_status_code = (th as? HttpException)?.code() ?: -1
            val baseResponse = BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
            baseResponse.error_code = http_status_code
            baseResponse
        }

        if (BaseResponse.accountError(response.error_code)) {
            // Read before the session is changed below, and used later to cancel this account's
            // notification. It is 0 when there is no mail account.
            val uid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
            val accountEntity = AccountSession.getCurrentAccount().accountEntity
            var needSwitch = false
            val mailDao = MailDatabase.getInstance().mailDao()
            val deleteAccountById = mailDao.deleteAccountById(accountEntity.accountId)

            // If no row was deleted, the rest of the cleanup is skipped and the reply is returned
            // unchanged.
            if (deleteAccountById <= 0) return response

            //删除google账号,直接清除以前的账户
            if (accountEntity.gameUID > 0) {
                //看看是否有绑定的邮箱账号，如果有退出其推送key
                val accountViewByGameUid = mailDao.getAccountViewByGameUid(accountEntity.gameUID)
                val bindMailAccount = accountViewByGameUid?.mailAccountEntity
                if (accountViewByGameUid != null && bindMailAccount != null) {
                    var currentMailSecret = ""
                    //用当前账户退出绑定账户key
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret?.let {
                        currentMailSecret = it
                    }
                    // Swaps in the bound account's secret so deletePushToken is sent with it, then
                    // restores the saved secret. The swallowed exception lets the restore still
                    // run.
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret =
                        bindMailAccount.secret
                    try {
                        MailApiClient.INSTANCE.deletePushToken(bindMailAccount.token)
                    } catch (_: Exception) {
                    }
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret =
                        currentMailSecret
                }
                //删除google账号对应的mail账号
                mailDao.deleteMailAccount(accountEntity.gameUID)
            }
            //清理账号
            cleanAccountData(mailDao, accountEntity.account)
            // 检查是否有关联的邮箱账户，如果有则切换到第一个关联的邮箱账户
            val allMailAccounts = mailDao.getAllMailAccounts()
            if (allMailAccounts.isNotEmpty()) {
                for (mailAccount in allMailAccounts) {
                    try {
                        //直接切换第一个游戏邮箱account
                        val accountView = mailDao.getAccountViewByGameUid(mailAccount.uid) ?: continue
                        val accountEntity = accountView.accountEntity
                        // Persists the chosen account's parent and real account names before the
                        // in-memory session is replaced.
                        PreferenceStore.put(
                            "ACCOUNT_KEY",
                            accountEntity.parentAccount,
                            false
                        )
                        PreferenceStore.put(
                            "REAL_ACCOUNT_KEY",
                            accountEntity.account,
                            false
                        )
                        AccountSession.currentAccount = accountView
                        MailSessionManager.createSession(accountEntity)
                        SyncScheduler.schedule(App.context, 0L)
                        // [重要] 切换账户
                        AnalyticsTracker.setAccount(accountEntity.account)
                        // Posted on the main thread, since this code runs on IO.
                        withContext(Dispatchers.Main) {
                            EventBus.get("SwitchAccountEvent")
                                .post(SwitchAccountEvent(accountView))
                        }
                        // Only the first account that switches without error is used. needSwitch
                        // later selects the language-change screen instead of re-login.
                        needSwitch = true
                        break
                    } catch (_: Exception) {
                    }
                }
            }

            //手动清理掉通知
            if (App.context
                    ?.let { NotificationManagerCompat.from(it).cancel(SyncScheduler.buildSessionKey(uid), 0) } != null
            ) {
                // The let returns null when App.context is null, so the cache is cleared only
                // after a cancel was attempted.
                AccountSession.clearCache()
            }
            // The formatted name of the removed account is handed to whichever screen opens.
            StringUtils.formatAccount(accountEntity.account).let {
                if (needSwitch) {
                    ActivityUtils.startActivity(
                        TaskBottomActivity.createIntent(
                            context = App.context,
                            isChangeLanguage = true,
                            account = it
                        )
                    )
                } else {
                    // With no account to switch to, the analytics account is cleared before the
                    // re-login screen opens.
                    AnalyticsTracker.clearAccount()
                    ActivityUtils.startActivity(
                        TaskBottomActivity.createIntent(
                            context = App.context,
                            isReLogin = true,
                            account = it
                        )
                    )
                }
            }
        }

        return response
    }

    /**
     * Stores the Google purchase [receipt] of [productId] and asks the backend to refund it (caller:
     * GooglePurchaseVerifyAction); emits the backend's answer.
     */
    fun refundGoogleOrder(receipt: String, productId: String): LiveData<BaseResponse<*>> = liveData {
        // The flow receives the liveData scope so it can emit the reply to observers.
        RefundGoogleOrderFlow(this@GoogleOrderViewModel, receipt, productId)(this)
    }
}
