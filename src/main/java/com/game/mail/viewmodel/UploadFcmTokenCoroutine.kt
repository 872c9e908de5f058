/*
 * Uploads the device push token together with the uids of every other stored account, running the
 * request on the IO dispatcher. A 503 response opens the maintenance screen. On a failed request
 * the HTTP code is mapped into a local response. When that code counts as an account error, the
 * current account and any guest account are removed and their data cleaned. Another stored account
 * is then made current, or a re-login is asked for, and TaskBottomActivity is started either way.
 */
package com.game.mail.viewmodel

import com.game.mail.net.applyHttpErrorCode
import mail.api.MailApiClient
import com.game.mail.App
import com.game.mail.models.account.cleanAccountData
import com.game.mail.models.empty.TaskBottomActivity
import com.game.mail.models.maintain.SystemMaintainActivity
import com.game.mail.net.response.BaseResponse
import com.game.mail.net.response.CommonBean
import com.game.mail.room.MailDatabase
import com.game.mail.room.entity.MailAccountEntity
import com.game.mail.utils.ActivityUtils
import com.game.mail.utils.PreferenceStore
import com.game.mail.utils.MailUtils
import event.SwitchAccountEvent
import bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import analytics.AnalyticsTracker
import service.SyncScheduler
import app.mail.core.MailSessionManager
import app.mail.core.AccountSession
import text.StringUtils

class UploadFcmTokenCoroutine(
    private val configViewModel: ConfigViewModel,
    private val mailAccountEntity: MailAccountEntity,
    private val token: String,
) {
    /**
     * Uids 1, 2 and 3 with selected uid 2 give [1, 3]; views with no mail account entity or no uid
     * add nothing.
     */
    suspend fun invokeSuspend() {
        val accountUids = arrayListOf<Long>()
        val selectedAccountUid = mailAccountEntity.uid

        val accountDao = configViewModel.accountDao
        accountDao.getAllAccountViews().forEach { accountBean ->
            accountBean.mailAccountEntity?.uid?.takeIf { it != selectedAccountUid }
                ?.let { uid ->
                    accountUids.add(uid)
                }
        }
        withContext(Dispatchers.IO) {
            CheckNetUploadCoroutine(configViewModel, token, accountUids).invokeSuspend()
        }
    }

    // 封装 uploadToken 的协程方法
    class CheckNetUploadCoroutine(
        private val configViewModel: ConfigViewModel,
        private val token: String,
        private val uids: List<Long>
    ) {
        /**
         * Returns the server response on success; on an exception it returns a locally built
         * response that carries the mapped error code.
         */
        suspend fun invokeSuspend(): BaseResponse<*> {
            try {
                val service = configViewModel.apiService
                val uidsJson = MailUtils.toJson2(uids)
                // The account token is empty when the current account has no mail account entity.
                val accountToken = AccountSession.getCurrentAccount().mailAccountEntity?.token ?: ""
                val resp = service.setPushToken(
                    token,
                    uidsJson,
                    accountToken
                )
                // The response is still returned after a 503. The top-activity check keeps a
                // second maintenance screen from opening while SystemMaintainActivity is in front,
                // and resp.message is passed on as the maintenance time.
                if (resp.error_code == 503) {
                    if (ActivityUtils.getTopActivity() !is SystemMaintainActivity) {
                        MailUtils.getAppContext().startActivity(
                            TaskBottomActivity.createIntent(
                                context = MailUtils.getAppContext(),
                                isMaintain = true,
                                maintainTime = resp.message ?: ""
                            )
                        )
                    }
                }
                return resp
            } catch (throwable: Exception) {
                val errorCode =
                    if (throwable is HttpException) throwable.code() else -1
                val baseResponse =
                    BaseResponse<Any?>(data = null, common = CommonBean.emptyCommonBean)
                applyHttpErrorCode(errorCode, baseResponse)
                // Only account errors lead to the logout below; every other error just returns
                // baseResponse.
                if (BaseResponse.accountError(baseResponse.error_code)) {
                    // 账号问题 只登出对应账号
                    val accountBean = AccountSession.getCurrentAccount()
                    val mailAccountEntity = accountBean.mailAccountEntity
                    val accountEntity = accountBean.accountEntity
                    // Falls back to 0 when there is no mail account entity; this uid is passed to
                    // cancelSync later.
                    val uid = mailAccountEntity?.uid ?: 0L
                    val mailDao = MailDatabase.getInstance().mailDao()
                    // 数据库没账号直接不处理
                    if (mailDao.deleteAccountById(accountEntity.accountId) <= 0) {
                        return baseResponse
                    }
                    // 游客模式 当前登录方式，登录错误直接退出游客登录
                    if (accountEntity.gameUID > 0) {
                        // 就算切换账号也得删除掉游客账号
                        val guestMail = mailDao.getMailAccountByUid(accountEntity.gameUID)
                        if (guestMail != null) {
                            // 只能清理游客账号
                            // 切账号使用
                            val oldSecret = AccountSession.getCurrentAccount().mailAccountEntity?.secret ?: ""
                            // The guest's secret is put on the current account for the
                            // deletePushToken call and then restored. A failure of that call is
                            // swallowed, so the restore still runs.
                            AccountSession.getCurrentAccount().mailAccountEntity?.secret = guestMail.secret
                            try {
                                MailApiClient.INSTANCE.deletePushToken(guestMail.token)
                            } catch (e: Exception) {
                                // do nothing
                            }
                            AccountSession.getCurrentAccount().mailAccountEntity?.secret = oldSecret
                        }
                        // The guest mail account row is deleted whether or not it was found above.
                        mailDao.deleteMailAccount(accountEntity.gameUID)
                    }
                    // 正式账号伪序列号账号 清除数据 其他账号切换
                    val accountId = accountEntity.account
                    // The cleanup is awaited before the account list is read, so the removed
                    // account's data is gone before a replacement is chosen.
                    withContext(Dispatchers.IO) {
                        // 执行数据库操作（确保完成数据删除）
                        cleanAccountData(mailDao, accountId)
                    }
                    var findNext = false
                    val allMailAccounts =
                        mailDao.getAllMailAccounts()
                    if (allMailAccounts.isNotEmpty()) {
                        // The first account that has an account view and switches without throwing
                        // becomes current. Accounts with no view, or whose switch throws, are
                        // skipped.
                        for (item in allMailAccounts) {
                            try {
                                val accountView = mailDao.getAccountViewByGameUid(item.uid)
                                    ?: continue
                                val accountEntity = accountView.accountEntity

                                // 切换账号逻辑
                                PreferenceStore.put("ACCOUNT_KEY", accountEntity.parentAccount, false)
                                PreferenceStore.put("REAL_ACCOUNT_KEY", accountEntity.account, false)
                                AccountSession.currentAccount = accountView
                                MailSessionManager.createSession(accountEntity)

                                // 工作做完后再 发送事件 确保首页不影响

                                SyncScheduler.schedule(App.context, 0L)

                                // 上报切换数据
                                AnalyticsTracker.setAccount(accountEntity.account)
                                // The switch event is posted on the main thread, only after the
                                // preferences, session, sync and analytics are updated.
                                withContext(Dispatchers.Main) {
                                    EventBus.get("SwitchAccountEvent").post(SwitchAccountEvent(accountView))
                                }
                                findNext = true
                                break
                            } catch (e: Exception) {
                                // 单个处理失败则继续尝试下一个
                                continue
                            }
                        }
                    }
                    // The cache is cleared only when cancelSync for the removed uid returns
                    // non-null.
                    if (SyncScheduler.cancelSync(uid) != null) {
                        AccountSession.clearCache()
                    }
                    // 处理完异常错误后跳转到 TaskBottomActivity
                    val intent = if (findNext) {
                        TaskBottomActivity.createIntent(
                            context = App.context,
                            isChangeLanguage = true,
                            account = StringUtils.formatAccount(accountId)
                        )
                    } else {
                        AnalyticsTracker.clearAccount()
                        TaskBottomActivity.createIntent(
                            context = App.context,
                            isReLogin = true,
                            account = StringUtils.formatAccount(accountId)
                        )
                    }
                    ActivityUtils.startActivity(intent)
                }
                // Reached for account errors and for all other failures alike.
                return baseResponse
            }
        }
    }
}
