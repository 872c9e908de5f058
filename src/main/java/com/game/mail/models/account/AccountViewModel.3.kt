package com.game.mail.models.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import text.StringUtils
import com.game.mail.net.applyHttpErrorCode
import bus.EventBus
import event.SwitchAccountEvent

internal class AccountViewModel {

    /**
     * 获取手机验证码
     * @param ticket 验证码票据
     * @param randStr 验证码随机串
     * @param register 是否是注册,false是非注册，true是注册
     * @param number 需要发送短信的手机号
     * @param countryCode 国家码
     */
    fun getPhoneCode(ticket: String, randStr: String, register: Boolean, number: String, countryCode: String, exchangePhone: Int): LiveData<BaseResponse<Any>> {
        return liveData {
            emit(checkNet {
                // Server time in seconds, for example 12_345_678 ms gives 12_345.
                val many = MailUtils.getServerTimeMillis() / 1000
                val signTicket = MailUtils.signTicket(many, ticket, randStr)
                val accountApiClient = getAccountCache()
                // With no mail account entity, an empty token is sent.
                val token = AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
                if (register)
                    accountApiClient.sendInviteMobileCode(number, countryCode, ticket, randStr, signTicket, many, token)
                else
                    accountApiClient.sendMobileCode(number, countryCode, exchangePhone, ticket, randStr, signTicket, many, token)
            })
        }
    }

    // 在 IO 线程执行请求，统一处理系统维护与账号失效
    private suspend inline fun <T> checkNet(crossinline block: suspend () -> BaseResponse<T>): BaseResponse<T> {
        // The request and all error handling below, including database work, run on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val data = block()
                // 503 时弹出系统维护提示
                if (data.error_code != null && data.error_code == 503) {
                    if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                        MailUtils.getContext().startActivity(TaskBottomActivity.createIntent(MailUtils.getContext(), isMaintain = true, maintainTime = data.message ?: ""))
                    }
                }
                data
            } catch (e: Exception) {
                // Every exception becomes a response with null data, so the caller always gets a
                // value instead of an exception.
                val accountError = BaseResponse<T>(data = null, commonBean = CommonBean.getEmptyCommonBean())
                // 根据异常填充错误码
                applyHttpErrorCode(if (e is HttpException) e.code() else -1, accountError)
                if (BaseResponse.accountError(accountError.error_code)) {
                    // 账号失效：删除当前账号并切换到其他账号
                    val toUid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
                    val accountEntity = AccountSession.getCurrentAccount().accountEntity
                    val mailDao = MailDatabase.getInstance().mailDao()
                    // Cleanup and switching run only when a row was actually deleted, so a
                    // repeated failure for an account already removed does nothing more.
                    if (mailDao.deleteAccount(accountEntity.accountId) > 0) {
                        if (accountEntity.gameUID > 0) {
                            val accountWithData = mailDao.getAccountView(accountEntity.gameUID)
                            val mailAccountEntity = accountWithData?.mailAccountEntity
                            if (mailAccountEntity != null) {
                                val secret = AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""
                                // The session secret is swapped to the removed account's secret
                                // only for the logout call and restored after it, whether or not
                                // logout throws.
                                AccountSession.getCurrentAccount().mailAccountEntity?.secret = mailAccountEntity.secret
                                try {
                                    MailApiClient.INSTANCE.deletePushToken(mailAccountEntity.token)
                                } catch (ex: Exception) {
                                }
                                AccountSession.getCurrentAccount().mailAccountEntity?.secret = secret
                            }
                            mailDao.deleteMailAccount(accountEntity.gameUID)
                        }
                        withContext(Dispatchers.IO) { mailDao.deleteMailsByAccount(accountEntity.account) }
                        val records = mailDao.getAllMailAccounts()
                        var switched = false
                        if (records.isNotEmpty()) {
                            for (record in records) {
                                try {
                                    // Records without an account view are skipped. The first
                                    // record that switches without throwing wins, and a throwing
                                    // record moves on to the next.
                                    val accountWithDataOne = mailDao.getAccountView(record.uid) ?: continue
                                    val switchedEntity = accountWithDataOne.accountEntity
                                    PreferenceStore.put("ACCOUNT_KEY", switchedEntity.parentAccount, false)
                                    PreferenceStore.put("REAL_ACCOUNT_KEY", switchedEntity.account, false)
                                    AccountSession.currentAccount = accountWithDataOne
                                    MailSessionManager.createSession(switchedEntity)
                                    SyncScheduler.schedule(App.getContext(), 0L)
                                    AnalyticsTracker.setAccount(switchedEntity.account)
                                    // Listeners are notified on the main thread. The rest of the
                                    // switch stays on IO.
                                    withContext(Dispatchers.Main) {
                                        EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountWithDataOne))
                                    }
                                    switched = true
                                    break
                                } catch (ex: Exception) {
                                }
                            }
                        }
                        if (SyncScheduler.cancelSync(toUid) != null) AccountSession.clearCache()
                        val message = StringUtils.formatAccount(accountEntity.account)
                        // Without a successful switch, no account is left active, so the analytics
                        // account is cleared as well.
                        if (switched) {
                            ActivityUtils.startActivity(TaskBottomActivity.createIntent(App.getContext(), isChangeLanguage = true, account = message))
                        } else {
                            AnalyticsTracker.clearAccount()
                            ActivityUtils.startActivity(TaskBottomActivity.createIntent(App.getContext(), isReLogin = true, account = message))
                        }
                    }
                }
                accountError
            }
        }
    }

    private fun getAccountCache(): MailApiClient {
        return MailApiClient.INSTANCE
    }
}
