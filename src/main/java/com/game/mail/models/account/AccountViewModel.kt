package com.game.mail.models.account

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
import event.SwitchAccountEvent
import bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.AccountSession
import app.mail.core.MailSessionManager
import text.StringUtils
import com.game.mail.net.applyHttpErrorCode

class AccountViewModel {

    private val accountCache by lazy { MailApiClient.INSTANCE }

    /**
     * 绑定手机号，并处理网络异常与账号失效
     */
    inner class BindPhoneCheckNetCoroutine(
        private val number: String,
        private val countryCode: String,
        private val code: String
    ) {
        /**
         * Only a thrown exception reaches the account-error cleanup below; a response received
         * normally is returned as-is, whatever its error_code.
         */
        suspend fun run(): BaseResponse<CommonBean> {
            val response: BaseResponse<CommonBean>

            try {
                // 执行远程校验
                val result = accountCache.bindMobile(
                    number = number,
                    countryCode = countryCode,
                    code = code,
                    token = AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
                )

                result.error_code?.let {
                    // 503：系统维护中
                    if (it == 503 && ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                        val intent = TaskBottomActivity.createIntent(
                            MailUtils.getContext(), isMaintain = true,
                            maintainTime = result.message ?: ""
                        )
                        MailUtils.getContext().startActivity(intent)
                    }
                }
                return result
            } catch (e: Exception) {
                response = BaseResponse(
                    new_g = null,
                    data = CommonBean.getEmptyCommonBean(),
                )
                // -1 stands in for failures that carry no HTTP status.
                applyHttpErrorCode(if (e is HttpException) e.code() else -1, response)
            }

            if (!BaseResponse.accountError(response.error_code)) {
                return response
            }

            // 账号失效：删除本地账号，并尝试切换到下一个账号
            val gameUid = AccountSession.getCurrentAccount().mailAccountEntity?.uid ?: 0L
            val currentAccount = AccountSession.getCurrentAccount().accountEntity

            val mailDao = MailDatabase.getInstance().mailDao()
            val deviceCount =
                mailDao.deleteAccount(currentAccount.accountId)

            // No local row was removed, so there is nothing to clean up or switch away from.
            if (deviceCount <= 0) {
                return response
            }

            if (currentAccount.gameUID > 0L) {
                val accountInfo =
                    mailDao.getAccountViewByGameUid(currentAccount.gameUID)
                accountInfo?.mailAccountEntity?.let { mailAccount ->
                    // 临时使用该账号的 secret 发起请求，之后恢复
                    val backup =
                        AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""
                    // Logout is sent with the removed account's secret; the original is put back
                    // afterwards even if logout throws.
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret = mailAccount.secret
                    // Logout failure is ignored so local cleanup always continues.
                    try {
                        MailApiClient.INSTANCE.deletePushToken(mailAccount.token)
                    } catch (e: Exception) {
                    }
                    AccountSession.getCurrentAccount().mailAccountEntity?.secret = backup
                }
                mailDao.deleteMailAccount(currentAccount.gameUID)
            }

            val account = currentAccount.account
            withContext(Dispatchers.IO) {
                mailDao.deleteMailsByAccount(account)
            }

            var hasNextAccount = false
            // The first account that has a view and switches without throwing becomes current; a
            // failing one is skipped.
            for (mailAccount in mailDao.getAllMailAccounts()) {
                try {
                    val showAccount = mailDao.getAccountViewByGameUid(mailAccount.uid) ?: continue
                    val accountEntity = showAccount.accountEntity

                    PreferenceStore.put("ACCOUNT_KEY",
                        accountEntity.parentAccount,
                        false,
                    )
                    PreferenceStore.put("REAL_ACCOUNT_KEY",
                        accountEntity.account,
                        false,
                    )
                    AccountSession.currentAccount = showAccount
                    MailSessionManager.createSession(accountEntity)
                    SyncScheduler.schedule(App.getContext(), 0L)
                    AnalyticsTracker.setAccount(accountEntity.account)

                    // The switch event is posted on the main thread.
                    withContext(Dispatchers.Main) {
                        EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(showAccount))
                    }
                    hasNextAccount = true
                    break
                } catch (e: Exception) {
                }
            }

            if (SyncScheduler.cancelSync(gameUid) != null) {
                AccountSession.clearCache()
            }

            // Uses the removed account's name, not the one switched to.
            val name = StringUtils.formatAccount(currentAccount.account)
            ActivityUtils.startActivity(
                if (hasNextAccount) {
                    TaskBottomActivity.createIntent(
                        App.getContext(), isChangeLanguage = true,
                        account = name
                    )
                } else {
                    // No account remains, so tracking is cleared and the newbie screen is shown.
                    AnalyticsTracker.clearAccount()
                    TaskBottomActivity.createIntent(
                        App.getContext(), isReLogin = true,
                        account = name
                    )
                }
            )

            return response
        }
    }

}
